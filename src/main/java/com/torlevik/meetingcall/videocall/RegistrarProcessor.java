package com.torlevik.meetingcall.videocall;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Collects the components that one registrar contributes.
 */
public interface RegistrarProcessor {
    List collectComponents(ComponentRegistrar componentRegistrar);
}
