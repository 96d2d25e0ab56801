/*
 * Fills HelpFragment's seven view fields by id from the given root view. Each lookup is optional,
 * so an id missing from the layout leaves its field null instead of throwing; a view of the wrong
 * type still fails.
 */
package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public 	class HelpFragment_ViewBinding implements Unbinder {
    public HelpFragment_ViewBinding(HelpFragment target, View source) {

        target.btnWhatsapp = Utils.findOptionalViewAsType(source, R.id.btn_whatsapp, "field 'btnWhatsapp'", ImageButton.class);
        target.btnYoutube = Utils.findOptionalViewAsType(source, R.id.btn_youtube, "field 'btnYoutube'", ImageButton.class);
        target.btnLinkedIn = Utils.findOptionalViewAsType(source, R.id.btn_linked_in, "field 'btnLinkedIn'", ImageButton.class);
        target.btnMessenger = Utils.findOptionalViewAsType(source, R.id.btn_messenger, "field 'btnMessenger'", ImageButton.class);
        target.btnInstagram = Utils.findOptionalViewAsType(source, R.id.btn_instagram, "field 'btnInstagram'", ImageButton.class);
        target.liveChat = Utils.findOptionalViewAsType(source, R.id.live_chat, "field 'liveChat'", ImageButton.class);
        target.chatWebView = Utils.findOptionalViewAsType(source, R.id.chat_web_view, "field 'chatWebView'", WebView.class);

    }
	
	/**
	 * Does nothing, so the fields keep their view references after the view is destroyed.
	 */
	@Override
	public void unbind() {}
}
