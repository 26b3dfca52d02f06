/*
 * One log entry made of a tag, a message and its key-value fields.
 */
package sdk.log

data class UbiLog(
    val tag: String = "",
    val msg: String = "",
    val contentMap: HashMap<String, String> = hashMapOf()
)
