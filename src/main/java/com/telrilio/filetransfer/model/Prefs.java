/*
 * Holds string key constants; fields of an annotation type are implicitly public static final.
 */
package com.telrilio.filetransfer.model;

import androidx.annotation.Keep;

/**
 * Stops code shrinking from removing or renaming this type.
 */
@Keep
public @interface Prefs {
    String IS_PRIVACY_POLICY_ACCEPT = "privacy_policy_accept";
    String BLUETOOTH_DEVICE_NAME = "bluetooth_device_name";
    String IS_DEVICE_NAME_SET = "is_device_name_set";
    String FCM_TOKEN="user_fcm_token";

}
