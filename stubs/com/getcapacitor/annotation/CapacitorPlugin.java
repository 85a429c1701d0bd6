// Capacitor stand-in.
package com.getcapacitor.annotation;

import java.lang.annotation.*;

/**
 * Capacitor's real annotation also has a permissions element, which this stub lacks.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CapacitorPlugin { String name(); }
