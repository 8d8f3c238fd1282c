/*
 * Declares an empty ModuleService subtype that adds no methods.
 */
package com.pingan.base.service;

public interface AlternateService extends ModuleService {
}
