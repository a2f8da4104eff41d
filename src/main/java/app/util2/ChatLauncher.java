/*
 * Opens the chat SDK's screen with the visitor identified by the account user name, passing
 * display name, avatar, gender and the account field as client info. It does nothing when no
 * account is loaded.
 */
package app.util2;

import app.bus.AppContext;
import app.album.loader.StringUtil;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import common.app.lg4e.entity.Account;

import java.util.HashMap;

public class ChatLauncher {

    public static void startChat(Context context, String cateId, Object extra) {
        Account account = AppContext.getInstance().getAccount();
        if (account == null) {
            return;
        }


        HashMap<String, String> clientInfo = new HashMap<>();
        String accountNo = account.getUserName();

        // The name falls back to the nickname when the real name is empty. Gender "0" picks the
        // first fixed label, and any other value picks the second.
        clientInfo.put("name", StringUtil.isEmpty(account.getName()) ? account.getNickName() : account.getName());
        clientInfo.put("avatar", account.getIco());
        clientInfo.put("gender", account.getGender().equals("0") ? "\u7537" : "\u5973");
        clientInfo.put("tel", account.getAccount());

        MQIntentBuilder mqIntentBuilder = new MQIntentBuilder(context)
                .setCustomizedId(accountNo)
                .updateClientInfo(clientInfo);

        Intent intent = mqIntentBuilder.build();
        context.startActivity(intent);

    }
}
