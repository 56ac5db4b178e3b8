/*
 * Shared envelope for server replies: an integer status code and a message, inherited by the reply
 * models.
 */
package com.belroro.tarotcard.model;

public class BaseModel {
    public int code;
    public String msg;
}
