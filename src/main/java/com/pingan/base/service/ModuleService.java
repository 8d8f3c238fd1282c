package com.pingan.base.service;

/**
 * A service the host implements and registers with ServiceLocator.
 */
public interface ModuleService {
}
