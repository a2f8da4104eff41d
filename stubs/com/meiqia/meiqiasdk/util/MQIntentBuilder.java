package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

/**
 * Stand-in for the Meiqia customer-service SDK's intent builder: builds an intent to the stand-in's
 * plain chat screen (MQConversationActivity), carrying the customer id, the client info and the
 * product card to send first.
 */
public class MQIntentBuilder {
    final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra(MQConversationActivity.EXTRA_CUSTOMIZED_ID, customizedId);
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(MQConversationActivity.EXTRA_CLIENT_INFO, clientInfo);
        return this;
    }

    public MQIntentBuilder updateClientInfo(HashMap<String, String> clientInfo) {
        return setClientInfo(clientInfo);
    }

    public MQIntentBuilder setPreSendProductCardMessage(Bundle productCard) {
        intent.putExtra(MQConversationActivity.EXTRA_PRODUCT_CARD, productCard);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
