/*
 * Serializable Observable subclass whose only added method, init, does nothing.
 */
package sellerinfo.coutloot.newHome.MyObservables;

import java.io.Serializable;
import java.util.Observable;

public class CityObservable extends Observable implements Serializable {
    public void init() {
    }
}
