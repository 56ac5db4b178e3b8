package com.belroro.tarotcard.model

/**
 * Posted on EventBus when a wish is moved to the done list; position is the row it left.
 */
class MessageEvent(val position: Int)
