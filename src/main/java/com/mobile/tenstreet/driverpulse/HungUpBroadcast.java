package com.mobile.tenstreet.driverpulse;

/**
 * Has no members, so nothing depends on its behaviour.
 */
public class HungUpBroadcast {
}
