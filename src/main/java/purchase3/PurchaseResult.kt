/*
 * Models each purchase outcome as a subclass of PurchaseResult, with a fixed numeric code and a
 * message built from a PurchaseStrings entry plus a fallback. Callers construct a result and read
 * code, msg and, for some subclasses, the attached PurchaseData. The code is the field to branch
 * on, but Success and SuccessMessage both use 1000.
 */
package purchase3

import com.ralbenex.accountservices.JniLib

/**
 * Purchase result: a code, a message and optional purchase data.
 */
abstract class PurchaseResult(val code: Int, val msg: String = "", val purchaseResultData: PurchaseData? = null) {
    /**
     * PurchaseData does not override toString, so unless a subclass of it does, the data part
     * prints as a class name and hash.
     */
    override fun toString(): String {
        return "PurchaseResult(code=$code, msg=$msg, purchaseResultData=$purchaseResultData)"
    }

    /**
     * 成功
     */
    class Success(purchaseResultData: PurchaseData? = null) :
        PurchaseResult(1000, msgOrDefault(PurchaseStrings.success(), JniLib.getMsg(1000)), purchaseResultData)

    /**
     * Shares code 1000 with Success, and its fallback is a fixed literal rather than a JniLib
     * lookup, so a check on code alone cannot tell the two apart.
     */
    class SuccessMessage(purchaseResultData: PurchaseData? = null) :
        PurchaseResult(1000, msgOrDefault(PurchaseStrings.successMessage(), "您已购买成功"), purchaseResultData)

    /**
     * Each msgOrDefault call here is an ordinary call, so both arguments are evaluated on every
     * construction. That includes the JniLib.getMsg lookup, even when the PurchaseStrings value is
     * the one used.
     */
    class Cancelled : PurchaseResult(1001, msgOrDefault(PurchaseStrings.cancelled(), JniLib.getMsg(1001)))

    class Pending : PurchaseResult(1002, msgOrDefault(PurchaseStrings.pending(), JniLib.getMsg(1002)))

    class Timeout(purchaseResultData: PurchaseData? = null) :
        PurchaseResult(1003, msgOrDefault(PurchaseStrings.timeout(), JniLib.getMsg(1003)), purchaseResultData)

    class Refunded : PurchaseResult(1004, msgOrDefault(PurchaseStrings.refunded(), JniLib.getMsg(1004)))

    class Abnormal : PurchaseResult(1005, msgOrDefault(PurchaseStrings.abnormal(), JniLib.getMsg(1005)))

    class NetworkError(purchaseResultData: PurchaseData? = null) :
        PurchaseResult(1006, msgOrDefault(PurchaseStrings.networkError(), JniLib.getMsg(1006)), purchaseResultData)

    class Unauthorized(purchaseResultData: PurchaseData? = null) :
        PurchaseResult(1007, msgOrDefault(PurchaseStrings.unauthorized(), JniLib.getMsg(1007)), purchaseResultData)

    class Rejected(purchaseResultData: PurchaseData? = null) :
        PurchaseResult(1008, msgOrDefault(PurchaseStrings.rejected(), JniLib.getMsg(1008)), purchaseResultData)

    /**
     * The message is a default parameter, so a caller may pass its own text; the default is
     * computed for each instance, and no PurchaseData can be attached.
     */
    class Unknown(msg: String = msgOrDefault(PurchaseStrings.unknown(), JniLib.getMsg(-1))) : PurchaseResult(-1, msg)

    /**
     * Codes are not contiguous: besides the 100x, 200x and 300x groups there are negative codes
     * and 9898, so match exact values rather than ranges.
     */
    class Unsupported : PurchaseResult(9898, msgOrDefault(PurchaseStrings.unsupported(), JniLib.getMsg(9898)))

    class ServiceUnavailable : PurchaseResult(-3, msgOrDefault(PurchaseStrings.serviceUnavailable(), JniLib.getMsg(-3)))

    class InvalidParams : PurchaseResult(-4, msgOrDefault(PurchaseStrings.invalidParams(), JniLib.getMsg(-4)))

    class Disabled : PurchaseResult(2011, msgOrDefault(PurchaseStrings.disabled(), JniLib.getMsg(2011)))

    class Expired(purchaseResultData: PurchaseData? = null) :
        PurchaseResult(2005, msgOrDefault(PurchaseStrings.expired(), JniLib.getMsg(2005)), purchaseResultData)

    class Unbound : PurchaseResult(2009, msgOrDefault(PurchaseStrings.unbound(), JniLib.getMsg(2009)))

    class Overdue : PurchaseResult(2008, msgOrDefault(PurchaseStrings.overdue(), JniLib.getMsg(2008)))

    class Limited : PurchaseResult(2010, msgOrDefault(PurchaseStrings.limited(), JniLib.getMsg(2010)))

    class Restricted : PurchaseResult(2004, msgOrDefault(PurchaseStrings.restricted(), JniLib.getMsg(2004)))

    class Blocked : PurchaseResult(2007, msgOrDefault(PurchaseStrings.blocked(), JniLib.getMsg(2007)))

    class Suspended : PurchaseResult(2006, msgOrDefault(PurchaseStrings.suspended(), JniLib.getMsg(2006)))


    class NotInstalled : PurchaseResult(-2, msgOrDefault(PurchaseStrings.notInstalled(), JniLib.getMsg(-2)))

    class Retry : PurchaseResult(2012, msgOrDefault(PurchaseStrings.retry(), JniLib.getMsg(2012)))



    class Failed(purchaseResultData: PurchaseData? = null) :
        PurchaseResult(3001, msgOrDefault(PurchaseStrings.failed(), JniLib.getMsg(3001)), purchaseResultData)

    class Incomplete : PurchaseResult(3002, msgOrDefault(PurchaseStrings.incomplete(), JniLib.getMsg(3002)))

    class Duplicate : PurchaseResult(3003, msgOrDefault(PurchaseStrings.duplicate(), JniLib.getMsg(3003)))

    /**
     * Mismatch is 3005 and VerifyFailed is 3004; declaration order does not follow code order.
     */
    class Mismatch : PurchaseResult(3005, msgOrDefault(PurchaseStrings.mismatch(), JniLib.getMsg(3005)))

    class VerifyFailed : PurchaseResult(3004, msgOrDefault(PurchaseStrings.verifyFailed(), JniLib.getMsg(3004)))
}
