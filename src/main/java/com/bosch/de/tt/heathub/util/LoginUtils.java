/*
 * Helpers for the login flow: connecting the service layer to a real or demo gateway, seeding
 * debug logins from assets, choosing the next screen, and configuring the communication library.
 * Most methods work through the ServiceFactory singleton. initializeMessageRepository and
 * performDemoLoginOperation call ServiceFactory.init themselves, with false and true respectively,
 * before using its services; the other methods expect it to be initialized already. Screen changes
 * go through createIntent, which starts the target activity without animation and finishes the
 * caller, so the old screen leaves the back stack.
 */
package com.bosch.de.tt.heathub.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.exception.LoginException;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.mvc.system.SystemController;
import com.bosch.de.tt.heathub.mvc.welcome.WelcomeController;
import com.bosch.de.tt.heathub.service.AdministrationService;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.comlibprovider.Provider;
import com.bosch.tt.icomdata.block.LoginData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import app.system.GcmTokenCallback;

import com.google.gson.reflect.TypeToken;

public class LoginUtils {

  /**
   * Asset path of the JSON file that storeDebugLoginData reads, relative to the assets root.
   */
  public static final String LOGIN_FILE = "login/login.json";

  public static final String ASSETS_DEMO_FOLDER = "demo";

  /**
   * A bare file name inside ASSETS_DEMO_FOLDER, whereas ASSETS_DEMO_DEFAULT_FILE already includes
   * the folder. performDemoLoginOperation adds the folder only to the dump argument.
   */
  public static final String ASSETS_DEMO_BOILER = "demo_boiler_ems2.dump";

  public static final String ASSETS_DEMO_DEFAULT_FILE = "demo/demo_cuhp_ems2_free.dump";

  /**
   * overridePendingTransition(0, 0) turns off the transition animation, and finish() closes the
   * calling activity.
   */
  public static void createIntent(Activity activity, Intent intent) {
    activity.startActivity(intent);
    activity.overridePendingTransition(0, 0);
    activity.finish();
  }

  /**
   * Looks up the string resource "login_exception_" plus the error code. getStringResourceByName
   * returns the bare key when no such resource exists. For example, code 401 with no resource
   * comes back as "401", and the exception's own message is used instead.
   */
  public static String getTranslatedException(Context context, LoginException e) {

    String message = e.getMessage();

    String localMessage = MapNamesUtils.getStringResourceByName(context, "login_exception_",
        Integer.toString(e.getCode()));

    if (localMessage.equals(Integer.toString(e.getCode()))) {
      return message;
    } else {
      return localMessage;
    }
  }

  /**
   * Does nothing for a null gateway. If a gateway with the same ID is stored, the stored record is
   * used but takes the personal login name and password from the argument. Otherwise the argument
   * itself is used.
   */
  public static void initializeMessageRepository(Context applicationContext, Gateway gateway,
                                                 boolean useMaintenanceResource) {

    if (gateway == null) {
      return;
    }
    ServiceFactory.init(applicationContext, false);

    Gateway gatewayFromDB = ServiceFactory.getInstance().getAdministrationService()
        .getGateway(gateway.getGatewayId());

    if (gatewayFromDB == null) {
      gatewayFromDB = gateway;
    } else {
      gatewayFromDB.setPersonalLoginName(gateway.getPersonalLoginName());
      gatewayFromDB.setPersonalPassword(gateway.getPersonalPassword());
    }

    String gatewayPassword = gatewayFromDB.getGatewayPassword();

    // Strips dashes before connecting, e.g. "ABCD-EFGH" becomes "ABCDEFGH", and writes the result
    // back onto the gateway object passed to connectToGateway.
    gatewayPassword = gatewayPassword.replaceAll("-", "");

    gatewayFromDB.setGatewayPassword(gatewayPassword);

    ServiceFactory.getInstance().getResourceManagerService()
        .connectToGateway(gatewayFromDB, useMaintenanceResource, new GcmTokenCallback(0));
  }

  public static void storeDebugLoginData(Context applicationContext) {

    AdministrationService administrationService = ServiceFactory.getInstance()
        .getAdministrationService();

    // Seeds data only in non-release builds and only while no gateway is stored, so seeded entries
    // never mix with existing ones.
    if (FeatureUtils.isReleaseBuildType() || administrationService.getAllGateway().size() != 0) {
      return;
    }
    String jsonFile = FileUtils.loadJsonFromAssets(applicationContext, LOGIN_FILE);
    if (jsonFile == null) {
      return;
    }

    Gson jsonHelper = new Gson();

    TypeToken<Map<String, LoginData>> typeReference = new TypeToken<Map<String, LoginData>>() {
    };

    // The JSON must be an object whose values are LoginData. The keys are ignored, and each value
    // is inserted as a separate Gateway.
    Map<String, LoginData> loginDataMap = jsonHelper.fromJson(jsonFile, typeReference);

    for (Map.Entry<String, LoginData> loginDataEntry : loginDataMap.entrySet()) {
      LoginData loginData = loginDataEntry.getValue();

      Gateway gateway = new Gateway(loginData.getGatewayID(), null, "", null,
          loginData.getGatewayPassword(), loginData.getGatewayName(),
          loginData.getUserPassword(), loginData.isRememberMe(), false);

      administrationService.insertGateway(gateway);
    }
  }

  public static void loginProxy(Activity activity, String installationCountry) {

    loginProxy(activity, installationCountry, false);
  }

  /**
   * Passes the country, the activity, the consent service and the force flag to a
   * ConsentFlowListener. The consent service decides whether to present the country selector. The
   * force flag reaches only the listener, not presentCountrySelectorIfNeeded.
   */
  public static void loginProxy(Activity activity, String installationCountry, boolean
      forceShowCountrySelector) {

    ConsentService consentService = ServiceFactory.getInstance().getConsentService();

    consentService.presentCountrySelectorIfNeeded(new ConsentFlowListener(0, installationCountry,
            consentService, activity, forceShowCountrySelector), installationCountry);
  }

  /**
   * A null dump selects the default demo file. Otherwise the name is placed under the demo folder,
   * e.g. "demo_boiler_ems2.dump" becomes "demo/demo_boiler_ems2.dump". The factory is initialized
   * with true before connecting, and then the system screen opens.
   */
  public static void performDemoLoginOperation(Activity activity, String dump) {
    String fileName;
    if (dump != null) {
      fileName = ASSETS_DEMO_FOLDER + "/" + dump;

    } else {
      fileName = ASSETS_DEMO_DEFAULT_FILE;
    }

    ServiceFactory.init(activity.getApplicationContext(), true);

    ServiceFactory.getInstance().getResourceManagerService().connectToDemoGateway(fileName,
        new GcmTokenCallback(0));

    LoginUtils.createIntent(activity, new Intent(activity, SystemController.class));
  }

  /**
   * Translates each file name by using it as a string resource name. Names with no matching
   * resource come back unchanged, in the same order.
   */
  public static List<String> dumpDisplayNames(Context applicationContext, List<String> demoFiles) {

    return MapNamesUtils.getResourceListByName(applicationContext, new ArrayList<>(demoFiles));
  }

  /**
   * Lists the demo asset folder. Release builds keep only names containing the free default dump
   * or the boiler dump. Removal happens on a copy because the list from Arrays.asList cannot
   * shrink and is also being iterated. If listing throws IOException, the initial empty list is
   * returned.
   */
  public static List<String> readCompleteDumpAssetsNames(Context applicationContext) {

    List<String> assetsDumpFiles = new ArrayList<>();

    try {
      assetsDumpFiles = Arrays.asList(applicationContext.getAssets().list(ASSETS_DEMO_FOLDER));
      List<String> filteredAssetsDumpFiles = new ArrayList<>(assetsDumpFiles);

      if (FeatureUtils.isReleaseBuildType()) {
        for (String assetName : assetsDumpFiles) {
          if (!assetName.contains("demo_cuhp_ems2_free.dump") && !assetName
              .contains(ASSETS_DEMO_BOILER)) {
            filteredAssetsDumpFiles.remove(assetName);
          }
        }
      }

      return filteredAssetsDumpFiles;
    } catch (IOException e) {
      Log.e("LoginUtils", e.getMessage(), e);
    }
    return assetsDumpFiles;
  }

  public static void initializeComlib(Context applicationContext) {

    // Provider.init runs before configureAsJSON. The configuration is a JSON object with a single
    // key holding a PEM CA certificate.
    Provider.init(new ComLibConfigListener(0), applicationContext);

    Map<String, String> configMap = new HashMap<>();
    configMap.put("xmppCACertificate",
        "-----BEGIN CERTIFICATE-----\nMIIFYDCCA0igAwIBAgIURFc0JFuBiZs18s64KztbpybwdSgwDQYJKoZIhvcNAQEL\nBQAwSDELMAkGA1UEBhMCQk0xGTAXBgNVBAoTEFF1b1ZhZGlzIExpbWl0ZWQxHjAc\nBgNVBAMTFVF1b1ZhZGlzIFJvb3QgQ0EgMiBHMzAeFw0xMjAxMTIxODU5MzJaFw00\nMjAxMTIxODU5MzJaMEgxCzAJBgNVBAYTAkJNMRkwFwYDVQQKExBRdW9WYWRpcyBM\naW1pdGVkMR4wHAYDVQQDExVRdW9WYWRpcyBSb290IENBIDIgRzMwggIiMA0GCSqG\nSIb3DQEBAQUAA4ICDwAwggIKAoICAQChriWyARjcV4g/Ruv5r+LrI3HimtFhZiFf\nqq8nUeVuGxbULX1QsFN3vXg6YOJkApt8hpvWGo6t/x8Vf9WVHhLL5hSEBMHfNrMW\nn4rjyduYNM7YMxcoRvynyfDStNVNCXJJ+fKH46nafaF9a7I6JaltUkSs+L5u+9ym\nc5GQYaYDFCDy54ejiK2toIz/pgslUiXnFgHVy7g1gQyjO/Dh4fxaXc6AcW34Sas+\nO7q414AB+6XrW7PFXmAqMaCvN+ggOp+oMiwMzAkd056OXbxMmO7FGmh77FOm6RQ1\no9/NgJ8MSPsc9PG/Srj61YxxSscfrf5BmrODXfKEVu+lV0POKa2Mq1W/xPtbAd0j\nIaFYAI7D0GoT7RPjEiuA3GfmlbLNHiJuKvhB1PLKFAeNilUSxmn1uIZoL1NesNKq\nIcGY5jDjZ1XHm26sGahVpkUG0CM62+tlXSoREfA7T8pt9DTEceT/AFr2XK4jYIVz\n8eQQsSWu1ZK7E8EM4DnatDlXtas1qnIhO4M15zHfeiFuuDIIfR0ykRVKYnLP43eh\nvNURG3YBZwjgQQvD6xVu+KQZ2aKrr+InUlYrAoosFCT5v0ICvybIxo/gbjh9Uy3l\n7ZizlWNof/k19N+IxWA1ksB8aRxhlRbQ694Lrz4EEEVlWFA4r0jyWbYW8jwNkALG\ncC4BrTwV1wIDAQABo0IwQDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIB\nBjAdBgNVHQ4EFgQU7edvdlq/YOxJW8ald7tyFnGbxD0wDQYJKoZIhvcNAQELBQAD\nggIBAJHfgD9DCX5xwvfrs4iP4VGyvD11+ShdyLyZm3tdquXK4Qr36LLTn91nMX66\nAarHakE7kNQIXLJgapDwyM4DYvmL7ftuKtwGTTwpD4kWilhMSA/ohGHqPHKmd+RC\nroijQ1h5fq7KpVMNqT1wvSAZYaRsOPxDMuHBR//47PERIjKWnML2W2mWeyAMQ0Ga\nW/ZZGYjeVYg3UQt4XAoeo0L9x52ID8DyeAIkVJOviYeIyUqAHerQbj5hLja7NQ4n\nlv1mNDthcnPxFlxHBlRJAHpYErAK74X9sbgzdWqTHBLmYF5vHX/JHyPLhGGfHoJE\n+V+tYlUkmlKY7VHnoX6XOuYvHxHaU4AshZ6rNRDbIl9qxV6XU/IyAgkwo1jwDQHV\ncsaxfGl7w/U2Rcxhbl5MlMVerugOXou/983g7aEOGzPuVBj+D77vfoRrQ+NwmNtd\ndbINWQeFFSM51vHfqSYP1kjHs6Yi9TM3WpVHn3u6GBVv/9YUZINJ0gpnIdsPNWNg\nKCLjsZWDzYWm3S8P52dSbrsvhXz1SnPnxT7AvSESBT/8twNJAlvIJebiVDj1eYeM\nHVOyToV7BjjHLPj4sHKNJeV3UvQDHEimUF+IIDBu8oJDqz2XhOdT+yHBTw8imoa4\nWSr2Rz0ZiC3oheGe7IUIarFsNMkd7EgrO3jtZsSOeWmD3n+M\n-----END CERTIFICATE-----");
    Provider.configureAsJSON(new Gson().toJson(configMap),
        new ComLibConfigListener(1));
  }

  /**
   * Clears the cached firmware version and disconnects, then opens the welcome screen when no
   * gateway is stored and the login screen otherwise.
   */
  public static void redirectToAppInitialPoint(Activity activity) {

    HeatHubData.firmwareVersion = null;

    disconnectFromCurrentGateway();

    Intent intent;

    int allGateways = ServiceFactory.getInstance().getAdministrationService().getAllGateway()
        .size();

    if (allGateways == 0) {
      intent = new Intent(activity, WelcomeController.class);
    } else {
      intent = new Intent(activity, LoginController.class);
    }

    createIntent(activity, intent);
  }

  /**
   * Stops refreshing and disconnects from the current gateway, so that the app counts as not
   * connected.
   */
  public static void disconnectFromCurrentGateway() {

    ServiceFactory.getInstance().getRefresherService().stopRefreshing();

    ResourceManagerService resourceManagerService = ServiceFactory.getInstance()
        .getResourceManagerService();

    // Disconnects whatever gateway the resource manager currently reports as connected.
    resourceManagerService.disconnectFromGateway(
        resourceManagerService.getCurrentGateway(),
        new GcmTokenCallback(0));
  }

}
