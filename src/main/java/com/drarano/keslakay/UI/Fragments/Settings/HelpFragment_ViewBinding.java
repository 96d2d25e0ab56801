package com.drarano.keslakay.UI.Fragments.Settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.drarano.keslakay.R;

public 	class HelpFragment_ViewBinding implements Unbinder {
    /**
     * source is the view passed to ButterKnife.bind in onViewCreated. Fields are assigned in
     * declaration order.
     */
    public HelpFragment_ViewBinding(HelpFragment target, View source) {

        target.btnWhatsapp = ViewFinder.findViewAsType(source, R.id.btn_whatsapp, "field 'btnWhatsapp'", ImageButton.class);
        target.btnYoutube = ViewFinder.findViewAsType(source, R.id.btn_youtube, "field 'btnYoutube'", ImageButton.class);
        target.btnLinkedIn = ViewFinder.findViewAsType(source, R.id.btn_linked_in, "field 'btnLinkedIn'", ImageButton.class);
        target.btnMessenger = ViewFinder.findViewAsType(source, R.id.btn_messenger, "field 'btnMessenger'", ImageButton.class);
        target.btnInstagram = ViewFinder.findViewAsType(source, R.id.btn_instagram, "field 'btnInstagram'", ImageButton.class);
        target.liveChat = ViewFinder.findViewAsType(source, R.id.live_chat, "field 'liveChat'", ImageButton.class);
        target.chatWebView = ViewFinder.findViewAsType(source, R.id.chat_web_view, "field 'chatWebView'", WebView.class);

    }
	
	@Override
	public void unbind() {}
}
