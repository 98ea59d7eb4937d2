package com.dalraren.tfp.wrappers.util;

/**
 * Base64 on Android; the common code uses java.util.Base64, so constructing it has no further
 * effect.
 */
public class AndroidBase64 {
}
