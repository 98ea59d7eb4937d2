/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalraren.tfp.auth.core;

public final class JwtAuth$$ExternalSyntheticBackport0 {
}
