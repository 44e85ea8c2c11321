/*
 * Holds the current filter as a JSON string and notifies java.util.Observable observers on every
 * assignment, even when the value is unchanged. init resets it to a default filter with an empty
 * category array.
 */
package sellerinfo.coutloot.newHome.MyObservables

import java.io.Serializable
import java.util.Observable

class FilterObservable : Observable(), Serializable {

    var filterObject: String = ""
        set(value) {
            field = value
            // Observable.notifyObservers does nothing unless setChanged was called first.
            setChanged()
            notifyObservers(field)
        }

    fun init() {
        filterObject = "{\n" +
                "  \"catArray\": \n" +
                "  [\n" +
                "    \n" +
                "  ],\n" +
                "  \"assured\": \"0\",\n" +
                "  \"gender\": \"NA\",\n" +
                "  \"cityId\": \"NA\"\n" +
                "}"
    }
}
