package com.dalraren.tfp.common.configuration.cache;

/**
 * An object that governs class of objects that should be stored in an InfoCache.
 */
public interface Cacheable {
  /**
   * Generate the key used to index this object in an InfoCache
   * @return the index key as a String
   */
  String getIndexKey();
}
