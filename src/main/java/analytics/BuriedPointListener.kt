package analytics

/**
 * Account and order events (login, register, order, payment), fanned out by
 * BuriedPointDispatcher to every registered listener.
 */
interface BuriedPointListener {

    fun reportRegister(userID: String)

    fun reportLogin(userID: String)

    fun reportLogout(userID: String)

    fun reportOrder(userID: String, orderID: String, productName: String, currencyAmount: String)

    fun reportPayment(userID: String, orderID: String, productName: String, currencyAmount: String)

    fun start()

    fun stop()
}
