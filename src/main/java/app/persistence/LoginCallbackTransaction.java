/*
 * Serves two unrelated callbacks from one class, and each reads the three Object fields as
 * different types. As a Realm transaction it adds a service message to a stored gateway and
 * refreshes the domain Gateway's messages. As a DualCallback it turns a login step's result into a
 * call on the caller's Callback. An instance therefore suits only one of the two roles: calling
 * the other method casts the fields to the wrong types and throws ClassCastException.
 */
package app.persistence;

import android.content.Context;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.login.LoginModel;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmServiceMessage;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmServiceMessageRepository;
import com.bosch.de.tt.heathub.util.LoginUtils;

import io.realm.Realm;

public final class LoginCallbackTransaction implements Realm.Transaction, DualCallback {
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  public final Gateway gateway;

  public LoginCallbackTransaction(Object firstArg, Object secondArg, Object thirdArg, Gateway gateway) {
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.gateway = gateway;
  }

  @Override
  public void execute(Realm realm) {
    RealmServiceMessageRepository repository = (RealmServiceMessageRepository) this.firstArg;
    RealmServiceMessage message = (RealmServiceMessage) this.secondArg;
    RealmGateway realmGateway = (RealmGateway) this.thirdArg;
    // This needs an open write transaction. The message is written first, then added to the
    // gateway's service-message list, and then the gateway is upserted.
    realm.copyToRealm(message);
    realmGateway.getServiceMessages().add(message);
    realm.copyToRealmOrUpdate(realmGateway);
    Gateway gateway = this.gateway;
    // The domain Gateway's messages are set from a repository lookup made after the writes above.
    gateway.setServiceMessages(repository.getServiceMessages(gateway));
  }

  @Override
  public void onResult(com.bosch.de.tt.heathub.callback.Error error, Object firmwareVersion, Object passwordReset) {
    LoginModel loginModel = (LoginModel) this.firstArg;
    Callback callback = (Callback) this.secondArg;
    Context context = (Context) this.thirdArg;
    String version = (String) firmwareVersion;
    Boolean isPasswordReset = (Boolean) passwordReset;

    // An error takes precedence over everything else. Otherwise a true reset flag is reported as
    // PASSWORD_RESET_ERROR, and no message repository is set up.
    if (error != null) {
      callback.onResult(error, null);
    } else if (isPasswordReset) {
      ApiError apiError = new ApiError(
          "Password is reset", ErrorType.PASSWORD_RESET_ERROR, null);
      callback.onResult(apiError, null);
    } else {
      boolean useLocalConnection = loginModel.useLocalConnection;
      // On success the message repository is set up for the gateway using the login model's
      // connection choice. The firmware version is then stored in a static field before the
      // callback reports success with null for both arguments.
      LoginUtils.initializeMessageRepository(context, this.gateway, useLocalConnection);
      HeatHubData.firmwareVersion = version;
      callback.onResult(null, null);
    }
  }
}
