package com.pingan.component;

/**
 * A host-side component the SDK finds through Components.
 */
public interface IComponent {
}
