/*
 * Callback that hands one Lang_Model to whatever implements Lang_Select.
 */
package com.torlevik.meetingcall.videocall.Language;

public interface LanguageClick {

    void Lang_Select(Lang_Model lang_model);
}
