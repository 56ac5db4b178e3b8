/*
 * Status reply that carries only the inherited code and message and adds no fields of its own.
 */
package com.belroro.tarotcard.model;

public class ConfirmStatusModel extends BaseModel {
}
