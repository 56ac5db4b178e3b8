package base

/**
 * Common supertype of the `data` payloads of the account server's responses.
 */
open class BaseData
