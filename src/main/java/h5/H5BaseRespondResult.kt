/*
 * Serializable response wrapper with a payload; code 20000 counts as success, and the mark methods
 * set it to 20000 or 30001.
 */
package h5

import java.io.Serializable

open class H5BaseRespondResult<T> : Serializable {
    var code:Int = 0

    var err_msg = ""

    var data:T? = null

    fun isSuccess(): Boolean = code == 20000

    fun markExpired(){
        code = 30001
    }

    fun markSuccess(){
        code = 20000
    }


    override fun toString(): String {
        return "H5BaseRespondResult(code=$code, err_mesg='$err_msg', data=$data)"
    }


}
