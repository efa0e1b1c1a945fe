package edu.sellania.cpe205.fetter;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * The ObjectPool maintains a collection of ReturnedData, and ParameterData for
 * use in displaying it. Components should implement the ParameterDataListener, and
 * ReturnedPoolListener to get updates on joining the Pool.
 */
public class ObjectPool {
    /**
     * Implemented by components that track the returned-data list; they are told of every add and
     * remove.
     */
    public interface ReturnedPoolListener {
        void returnedAdded(ReturnedData returnAdded);

        void returnedRemoved(ReturnedData returnRemoved);
    }

    /**
     * The set of parameter listeners who want to know
     * if a ParameterData has been added to the pool.
     * They will be notified whenever a new result has been added.
     */
    protected Collection parameterListeners = new LinkedList();
    protected Collection returnedListeners = new LinkedList();
    protected Collection parameters = new LinkedList();
    protected Collection returns = new LinkedList();

    /**
     * The data is stored before listeners are told, so a listener that queries the pool from its
     * callback already sees it.
     */
    public void addParameterData(ParameterData p) {
        parameters.add(p);
        Collection whoListening = whoListeningTo(p.getValueObject().getClass());
        for (Iterator iterator = whoListening.iterator(); iterator.hasNext();)
            ((ParameterDataListener) iterator.next()).parameterDataAdded(p);

    }

    /**
     * A listener that joins late is replayed every stored ParameterData that matches its type, in
     * insertion order. It ends up seeing the same items as one registered from the start.
     */
    public void addParameterListener(ParameterDataListener p) {
        parameterListeners.add(p);
        for (Iterator iterator = parameters.iterator(); iterator.hasNext();) {
            ParameterData d = (ParameterData) iterator.next();
            // An empty type name matches every value. Otherwise the value's runtime class must be
            // the named class or a subtype of it.
            if (p.getTypeName().equals("")
                    || ETAMainModel.nameToClass(p.getTypeName()).isAssignableFrom(d.getValueObject().getClass()))
                p.parameterDataAdded(d);
        }

    }

    /**
     * Replays all stored returns to the new listener. Unlike parameter listeners, there is no type
     * filter.
     */
    public void addReturnListener(ReturnedPoolListener r) {
        returnedListeners.add(r);
        for (Iterator iterator = returns.iterator(); iterator.hasNext();)
            r.returnedAdded((ReturnedData) iterator.next());

    }

    public void addReturnedData(ReturnedData r) {
        returns.add(r);
        for (Iterator iterator = returnedListeners.iterator(); iterator.hasNext();)
            ((ReturnedPoolListener) iterator.next()).returnedAdded(r);

    }

    protected void fireParameterDataChanged(ParameterData p) {
    }

    public boolean isParameterData(ParameterData d) {
        return true;
    }

    public boolean isParameterListener(ParameterDataListener p) {
        return true;
    }

    public boolean isReturnedData(ReturnedData d) {
        return true;
    }

    public boolean isReturnListener(ReturnedPoolListener r) {
        return true;
    }

    /**
     * Every parameter listener is told of the removal, whatever its type name, even one that was
     * never told of the add.
     */
    public void removeParameterData(ParameterData p) {
        parameters.remove(p);
        for (Iterator iterator = parameterListeners.iterator(); iterator.hasNext();)
            ((ParameterDataListener) iterator.next()).parameterDataRemoved(p);

    }

    public void removeParameterListener(ParameterDataListener p) {
        parameterListeners.remove(p);
    }

    public void removeReturnedData(ReturnedData r) {
        returns.remove(r);
        for (Iterator iterator = returnedListeners.iterator(); iterator.hasNext();)
            ((ReturnedPoolListener) iterator.next()).returnedRemoved(r);

    }

    public void removeReturnListener(ReturnedPoolListener r) {
    }

    /**
     * Returns a new Vector of the listeners whose type name is empty or names a supertype of
     * valueClass. An empty listener list gives an empty result.
     */
    protected Collection whoListeningTo(Class valueClass) {
        Collection whoListening = new Vector();
        Iterator iterator = parameterListeners.iterator();
        while (iterator.hasNext()) {
            ParameterDataListener p = (ParameterDataListener) iterator.next();
            String name = p.getTypeName();
            if (name.equals("")
                    || ETAMainModel.nameToClass(name).isAssignableFrom(valueClass))
                whoListening.add(p);
        }
        return whoListening;
    }
}
