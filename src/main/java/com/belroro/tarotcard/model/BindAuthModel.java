/*
 * Reply to a bind-authorization request that carries only the inherited code and message.
 */
package com.belroro.tarotcard.model;

public class BindAuthModel extends BaseModel{

}
