/*
 * Holds the logs UbiLogger keeps while sending fails, and throws for any capability below one.
 */
package sdk.log

class LogCache(capability: Int) {
    val logs: ArrayList<UbiLog>
    init {
        if (capability > 0){
            logs = ArrayList()
        }else{
            throw java.lang.IllegalArgumentException("The capability can not less than 1")
        }
    }
}
