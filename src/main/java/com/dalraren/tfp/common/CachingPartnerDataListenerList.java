/*
 * Binds CachingListenerList's dispatch to PartnerDataListener.onUpdate for values of the given
 * class.
 */
package com.dalraren.tfp.common;

/**
 * A CachingListenerList of PartnerDataListeners.
 */
public class CachingPartnerDataListenerList<T> extends CachingListenerList<PartnerDataListener<T>, T> {

    public CachingPartnerDataListenerList(Class<T> valueClass) {
        super(valueClass, PartnerDataListener::onUpdate);
    }
}
