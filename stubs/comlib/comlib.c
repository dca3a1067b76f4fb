/*
 * Stand-in for the native gateway library behind com.bosch.de.tt.comlib.ComLibJNI (the maker's
 * library is not to be had): the same JNI functions, written in C. Requests are plain HTTP to the
 * gateway stand-in (stubs/gateway) at the address that the system property "heathub.gateway" or
 * the environment variable HEATHUB_GATEWAY gives as host:port. Every call completes before it
 * returns, through the notifier's Success (answers 200 to 299) or Error, with the gateway's
 * {"code", "response", "body"} envelope. Directors call back into Java through the
 * SwigDirector_* methods of ComLibJNI.
 */
#include <jni.h>
#include <netdb.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define JNIFN(name) JNICALL Java_com_bosch_de_tt_comlib_ComLibJNI_##name
#define SERVICE_TYPE_REST_OVER_HTTP 13
#define MAX_SERVICES 32

typedef struct {
    char *gatewayId, *serverHost, *userAgent, *gatewayPassword, *jumpHost, *userPassword, *jumpHostPort;
    jboolean useSecureCommunication;
} userdata;

/* A Java object that native code calls back: a listener, a notifier or a string callback. */
typedef struct {
    jobject self;
} director;

/* The notifier holds its listener's Java object globally, so that the listener outlives it. */
typedef struct {
    director base;
    jobject listener;
} notifier;

static jclass jniClass;
static jmethodID notifierSuccess, notifierError, listenerSuccess, listenerError, stringHandle;
static char *configuration;
static char *services[MAX_SERVICES];
static director *mdnsCallbacks[MAX_SERVICES];

static char *copyString(JNIEnv *env, jstring value) {
    if (value == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return copy;
}

static void callStatic(JNIEnv *env, jmethodID method, jobject target, const char *text) {
    jobject self = (*env)->NewLocalRef(env, target);
    if (self == NULL) {
        return;
    }
    jstring string = (*env)->NewStringUTF(env, text);
    (*env)->CallStaticVoidMethod(env, jniClass, method, self, string);
    (*env)->DeleteLocalRef(env, string);
    (*env)->DeleteLocalRef(env, self);
}

static void complete(JNIEnv *env, jobject notifierObject, int success, const char *envelope) {
    if (notifierObject != NULL) {
        callStatic(env, success ? notifierSuccess : notifierError, notifierObject, envelope);
    }
}

static void connectDirector(JNIEnv *env, director *d, jobject self, jboolean weak) {
    d->self = weak ? (*env)->NewWeakGlobalRef(env, self) : (*env)->NewGlobalRef(env, self);
}

static void releaseDirector(JNIEnv *env, director *d) {
    if (d->self != NULL) {
        (*env)->DeleteWeakGlobalRef(env, d->self);
        d->self = NULL;
    }
}

JNIEXPORT void JNIFN(swig_1module_1init)(JNIEnv *env, jclass cls) {
    jniClass = (*env)->NewGlobalRef(env, cls);
    notifierSuccess = (*env)->GetStaticMethodID(env, cls, "SwigDirector_ComlibCallbackNotifier_Success",
            "(Lcom/bosch/de/tt/comlib/ComlibCallbackNotifier;Ljava/lang/String;)V");
    notifierError = (*env)->GetStaticMethodID(env, cls, "SwigDirector_ComlibCallbackNotifier_Error",
            "(Lcom/bosch/de/tt/comlib/ComlibCallbackNotifier;Ljava/lang/String;)V");
    listenerSuccess = (*env)->GetStaticMethodID(env, cls, "SwigDirector_ComlibCallbackListener_OnSuccess",
            "(Lcom/bosch/de/tt/comlib/ComlibCallbackListener;Ljava/lang/String;)V");
    listenerError = (*env)->GetStaticMethodID(env, cls, "SwigDirector_ComlibCallbackListener_OnError",
            "(Lcom/bosch/de/tt/comlib/ComlibCallbackListener;Ljava/lang/String;)V");
    stringHandle = (*env)->GetStaticMethodID(env, cls, "SwigDirector_StringCallback_handle",
            "(Lcom/bosch/de/tt/comlib/StringCallback;Ljava/lang/String;)V");
}

/* Service types: any distinct codes do. */
#define SERVICE_TYPE(mangled, value) \
    JNIEXPORT jint JNIFN(mangled##_1get)(JNIEnv *env, jclass cls) { return value; }
SERVICE_TYPE(SERVICE_1TYPE_1GSERVICE_1OVER_1XMPP_1TLS, 0)
SERVICE_TYPE(SERVICE_1TYPE_1POINTT_1HTTPS, 1)
SERVICE_TYPE(SERVICE_1TYPE_1I_1COM_1WIFI_1REST_1OVER_1HTTPS, 2)
SERVICE_TYPE(SERVICE_1TYPE_1RRC2_1REST_1OVER_1XMPP_1TLS, 3)
SERVICE_TYPE(SERVICE_1TYPE_1REST_1AUTO, 4)
SERVICE_TYPE(SERVICE_1TYPE_1GSERVICE_1ALARM, 5)
SERVICE_TYPE(SERVICE_1TYPE_1GSERVICE_1TARIFF, 6)
SERVICE_TYPE(SERVICE_1TYPE_1RW_1REST_1AUTO, 7)
SERVICE_TYPE(SERVICE_1TYPE_1RRC2_1REST_1OVER_1HTTPS, 8)
SERVICE_TYPE(SERVICE_1TYPE_1RW_1REST_1OVER_1XMPP, 9)
SERVICE_TYPE(SERVICE_1TYPE_1GSERVICE_1PROF, 10)
SERVICE_TYPE(SERVICE_1TYPE_1REST_1OVER_1XMPP_1TLS, 11)
SERVICE_TYPE(SERVICE_1TYPE_1REST_1OVER_1HTTPS, 12)
SERVICE_TYPE(SERVICE_1TYPE_1REST_1OVER_1HTTP, 13)
SERVICE_TYPE(SERVICE_1TYPE_1RW_1REST_1OVER_1HTTPS, 14)
SERVICE_TYPE(SERVICE_1TYPE_1RRC2_1REST_1OVER_1HTTP, 15)
SERVICE_TYPE(SERVICE_1TYPE_1RW_1REST_1OVER_1HTTP, 16)
SERVICE_TYPE(SERVICE_1TYPE_1RRC2_1REST_1OVER_1XMPP, 17)
SERVICE_TYPE(SERVICE_1TYPE_1RW_1REST_1OVER_1XMPP_1TLS, 18)
SERVICE_TYPE(SERVICE_1TYPE_1GSERVICE_1ALARM_1TLS, 19)
SERVICE_TYPE(SERVICE_1TYPE_1GSERVICE_1OVER_1XMPP, 20)
SERVICE_TYPE(SERVICE_1TYPE_1I_1COM_1WIFI_1AUTO, 21)
SERVICE_TYPE(SERVICE_1TYPE_1TLS_1REST_1AUTO, 22)
SERVICE_TYPE(SERVICE_1TYPE_1GSERVICE_1PROF_1TLS, 23)
SERVICE_TYPE(SERVICE_1TYPE_1RRC2_1REST_1AUTO, 24)
SERVICE_TYPE(SERVICE_1TYPE_1GSERVICE_1TARIFF_1TLS, 25)

/* userdata_t */
JNIEXPORT jlong JNIFN(new_1userdata_1t)(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) calloc(1, sizeof(userdata));
}

JNIEXPORT void JNIFN(delete_1userdata_1t)(JNIEnv *env, jclass cls, jlong ptr) {
    userdata *u = (userdata *) (intptr_t) ptr;
    char **fields[] = {&u->gatewayId, &u->serverHost, &u->userAgent, &u->gatewayPassword, &u->jumpHost,
            &u->userPassword, &u->jumpHostPort};
    for (size_t i = 0; i < sizeof(fields) / sizeof(fields[0]); i++) {
        free(*fields[i]);
    }
    free(u);
}

#define USERDATA_STRING(field) \
    JNIEXPORT jstring JNIFN(userdata_1t_1##field##_1get)(JNIEnv *env, jclass cls, jlong ptr, jobject self) { \
        userdata *u = (userdata *) (intptr_t) ptr; \
        return u->field == NULL ? NULL : (*env)->NewStringUTF(env, u->field); \
    } \
    JNIEXPORT void JNIFN(userdata_1t_1##field##_1set)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring value) { \
        userdata *u = (userdata *) (intptr_t) ptr; \
        free(u->field); \
        u->field = copyString(env, value); \
    }
USERDATA_STRING(gatewayId)
USERDATA_STRING(serverHost)
USERDATA_STRING(userAgent)
USERDATA_STRING(gatewayPassword)
USERDATA_STRING(jumpHost)
USERDATA_STRING(userPassword)
USERDATA_STRING(jumpHostPort)

JNIEXPORT jboolean JNIFN(userdata_1t_1useSecureCommunication_1get)(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    return ((userdata *) (intptr_t) ptr)->useSecureCommunication;
}

JNIEXPORT void JNIFN(userdata_1t_1useSecureCommunication_1set)(JNIEnv *env, jclass cls, jlong ptr, jobject self,
        jboolean value) {
    ((userdata *) (intptr_t) ptr)->useSecureCommunication = value;
}

/* ComlibCallbackListener: its own implementation does nothing; Java subclasses override it. */
JNIEXPORT jlong JNIFN(new_1ComlibCallbackListener)(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) calloc(1, sizeof(director));
}

JNIEXPORT void JNIFN(delete_1ComlibCallbackListener)(JNIEnv *env, jclass cls, jlong ptr) {
    releaseDirector(env, (director *) (intptr_t) ptr);
    free((director *) (intptr_t) ptr);
}

JNIEXPORT void JNIFN(ComlibCallbackListener_1director_1connect)(JNIEnv *env, jclass cls, jobject self, jlong ptr,
        jboolean memOwn, jboolean weak) {
    connectDirector(env, (director *) (intptr_t) ptr, self, JNI_TRUE);
}

JNIEXPORT void JNIFN(ComlibCallbackListener_1change_1ownership)(JNIEnv *env, jclass cls, jobject self, jlong ptr,
        jboolean take) {
}

JNIEXPORT void JNIFN(ComlibCallbackListener_1OnSuccess)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring s) {
}

JNIEXPORT void JNIFN(ComlibCallbackListener_1OnSuccessSwigExplicitComlibCallbackListener)(JNIEnv *env, jclass cls,
        jlong ptr, jobject self, jstring s) {
}

JNIEXPORT void JNIFN(ComlibCallbackListener_1OnError)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring s) {
}

JNIEXPORT void JNIFN(ComlibCallbackListener_1OnErrorSwigExplicitComlibCallbackListener)(JNIEnv *env, jclass cls,
        jlong ptr, jobject self, jstring s) {
}

/* ComlibCallbackNotifier: its own implementation tells its listener. */
JNIEXPORT jlong JNIFN(new_1ComlibCallbackNotifier)(JNIEnv *env, jclass cls, jlong listener, jobject listenerObject) {
    notifier *n = calloc(1, sizeof(notifier));
    n->listener = listenerObject == NULL ? NULL : (*env)->NewGlobalRef(env, listenerObject);
    return (jlong) (intptr_t) n;
}

JNIEXPORT void JNIFN(delete_1ComlibCallbackNotifier)(JNIEnv *env, jclass cls, jlong ptr) {
    if (((notifier *) (intptr_t) ptr)->listener != NULL) {
        (*env)->DeleteGlobalRef(env, ((notifier *) (intptr_t) ptr)->listener);
    }
    releaseDirector(env, &((notifier *) (intptr_t) ptr)->base);
    free((notifier *) (intptr_t) ptr);
}

JNIEXPORT void JNIFN(ComlibCallbackNotifier_1director_1connect)(JNIEnv *env, jclass cls, jobject self, jlong ptr,
        jboolean memOwn, jboolean weak) {
    connectDirector(env, &((notifier *) (intptr_t) ptr)->base, self, JNI_TRUE);
}

JNIEXPORT void JNIFN(ComlibCallbackNotifier_1change_1ownership)(JNIEnv *env, jclass cls, jobject self, jlong ptr,
        jboolean take) {
}

static void notifyListener(JNIEnv *env, jlong ptr, jmethodID method, jstring text) {
    notifier *n = (notifier *) (intptr_t) ptr;
    if (n != NULL && n->listener != NULL) {
        (*env)->CallStaticVoidMethod(env, jniClass, method, n->listener, text);
    }
}

JNIEXPORT void JNIFN(ComlibCallbackNotifier_1Success)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring s) {
    notifyListener(env, ptr, listenerSuccess, s);
}

JNIEXPORT void JNIFN(ComlibCallbackNotifier_1SuccessSwigExplicitComlibCallbackNotifier)(JNIEnv *env, jclass cls,
        jlong ptr, jobject self, jstring s) {
    notifyListener(env, ptr, listenerSuccess, s);
}

JNIEXPORT void JNIFN(ComlibCallbackNotifier_1Error)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring s) {
    notifyListener(env, ptr, listenerError, s);
}

JNIEXPORT void JNIFN(ComlibCallbackNotifier_1ErrorSwigExplicitComlibCallbackNotifier)(JNIEnv *env, jclass cls,
        jlong ptr, jobject self, jstring s) {
    notifyListener(env, ptr, listenerError, s);
}

/* StringCallback: mDNS events. */
JNIEXPORT jlong JNIFN(new_1StringCallback)(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) calloc(1, sizeof(director));
}

JNIEXPORT void JNIFN(delete_1StringCallback)(JNIEnv *env, jclass cls, jlong ptr) {
    releaseDirector(env, (director *) (intptr_t) ptr);
    free((director *) (intptr_t) ptr);
}

JNIEXPORT void JNIFN(StringCallback_1director_1connect)(JNIEnv *env, jclass cls, jobject self, jlong ptr,
        jboolean memOwn, jboolean weak) {
    connectDirector(env, (director *) (intptr_t) ptr, self, JNI_TRUE);
}

JNIEXPORT void JNIFN(StringCallback_1change_1ownership)(JNIEnv *env, jclass cls, jobject self, jlong ptr,
        jboolean take) {
}

JNIEXPORT void JNIFN(StringCallback_1handle)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring s) {
}

JNIEXPORT jboolean JNIFN(RegisterMDNSGatewayEventCallback)(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    for (int i = 0; i < MAX_SERVICES; i++) {
        if (mdnsCallbacks[i] == (director *) (intptr_t) ptr) {
            return JNI_FALSE;
        }
    }
    for (int i = 0; i < MAX_SERVICES; i++) {
        if (mdnsCallbacks[i] == NULL) {
            mdnsCallbacks[i] = (director *) (intptr_t) ptr;
            return JNI_TRUE;
        }
    }
    return JNI_FALSE;
}

JNIEXPORT jboolean JNIFN(UnregisterMDNSGatewayEventCallback)(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    for (int i = 0; i < MAX_SERVICES; i++) {
        if (mdnsCallbacks[i] == (director *) (intptr_t) ptr) {
            mdnsCallbacks[i] = NULL;
            return JNI_TRUE;
        }
    }
    return JNI_FALSE;
}

/* A service found or lost on the LAN is kept in the list of available gateways and told to the
 * registered callbacks. */
static void serviceChanged(JNIEnv *env, jstring service, int found) {
    char *text = copyString(env, service);
    for (int i = 0; i < MAX_SERVICES; i++) {
        if (services[i] != NULL && strcmp(services[i], text) == 0) {
            free(services[i]);
            services[i] = NULL;
        }
    }
    if (found) {
        for (int i = 0; i < MAX_SERVICES; i++) {
            if (services[i] == NULL) {
                services[i] = strdup(text);
                break;
            }
        }
    }
    for (int i = 0; i < MAX_SERVICES; i++) {
        if (mdnsCallbacks[i] != NULL && mdnsCallbacks[i]->self != NULL) {
            callStatic(env, stringHandle, mdnsCallbacks[i]->self, text);
        }
    }
    free(text);
}

JNIEXPORT void JNIFN(MDNSNetworkServiceFound_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring service) {
    serviceChanged(env, service, 1);
}

JNIEXPORT void JNIFN(MDNSNetworkServiceFound_1_1SWIG_10)(JNIEnv *env, jclass cls, jstring service, jlong ptr,
        jobject callback) {
    serviceChanged(env, service, 1);
}

JNIEXPORT void JNIFN(MDNSNetworkServiceLost_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring service) {
    serviceChanged(env, service, 0);
}

JNIEXPORT void JNIFN(MDNSNetworkServiceLost_1_1SWIG_10)(JNIEnv *env, jclass cls, jstring service, jlong ptr,
        jobject callback) {
    serviceChanged(env, service, 0);
}

JNIEXPORT void JNIFN(GetAvailableGateways)(JNIEnv *env, jclass cls, jlong ptr, jobject n) {
    size_t size = 3;
    for (int i = 0; i < MAX_SERVICES; i++) {
        size += services[i] == NULL ? 0 : strlen(services[i]) + 1;
    }
    char *list = malloc(size);
    strcpy(list, "[");
    for (int i = 0; i < MAX_SERVICES; i++) {
        if (services[i] != NULL) {
            if (strlen(list) > 1) {
                strcat(list, ",");
            }
            strcat(list, services[i]);
        }
    }
    strcat(list, "]");
    complete(env, n, 1, list);
    free(list);
}

/* Library set-up. */
JNIEXPORT void JNIFN(Init)(JNIEnv *env, jclass cls, jlong ptr, jobject n) {
    complete(env, n, 1, "{\"result\":\"ok\"}");
}

JNIEXPORT void JNIFN(ConfigureAsJSON)(JNIEnv *env, jclass cls, jstring json, jlong ptr, jobject n) {
    free(configuration);
    configuration = copyString(env, json);
    complete(env, n, 1, "{\"result\":\"ok\"}");
}

JNIEXPORT void JNIFN(GetConfigurationAsJSON)(JNIEnv *env, jclass cls, jlong ptr, jobject n) {
    complete(env, n, 1, configuration == NULL ? "{}" : configuration);
}

JNIEXPORT void JNIFN(OnConnectionChange)(JNIEnv *env, jclass cls, jstring message, jlong ptr, jobject n) {
    complete(env, n, 1, "{\"result\":\"ok\"}");
}

JNIEXPORT jstring JNIFN(GetComLibVersion)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in 1.0");
}

JNIEXPORT jstring JNIFN(GetChangeset)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in");
}

JNIEXPORT jstring JNIFN(GetBuildTimeStamp)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, __DATE__ " " __TIME__);
}

/* The gateway's address: the system property first, then the environment. */
static char *gatewayAddress(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "heathub.gateway");
    jstring value = (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    char *address = copyString(env, value);
    if (address == NULL && getenv("HEATHUB_GATEWAY") != NULL) {
        address = strdup(getenv("HEATHUB_GATEWAY"));
    }
    return address;
}

static char *envelope(int code, const char *response) {
    char *text = malloc(strlen(response) + 64);
    sprintf(text, "{\"code\":\"%d\",\"response\":\"%s\",\"body\":\"\"}", code, response);
    return text;
}

/* Sends one HTTP request and returns the gateway's envelope; *code gets the HTTP status. */
static char *request(JNIEnv *env, const char *method, const char *uri, const userdata *u, int type,
        const char *body, int *code) {
    char *address = gatewayAddress(env);
    *code = 504;
    if (address == NULL || strchr(address, ':') == NULL) {
        free(address);
        return envelope(504, "No gateway address is set");
    }
    char *port = strchr(address, ':');
    *port++ = '\0';
    struct addrinfo hints = {0}, *info;
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    int fd = -1;
    if (getaddrinfo(address, port, &hints, &info) == 0) {
        fd = socket(info->ai_family, info->ai_socktype, info->ai_protocol);
        if (fd >= 0 && connect(fd, info->ai_addr, info->ai_addrlen) != 0) {
            close(fd);
            fd = -1;
        }
        freeaddrinfo(info);
    }
    free(address);
    if (fd < 0) {
        return envelope(504, "Gateway Timeout");
    }
    size_t bodyLength = body == NULL ? 0 : strlen(body);
    size_t headerSize = strlen(uri) + 512;
    const char *values[] = {u->gatewayId, u->gatewayPassword, u->userPassword, u->userAgent};
    for (int i = 0; i < 4; i++) {
        headerSize += values[i] == NULL ? 0 : strlen(values[i]);
    }
    char *head = malloc(headerSize);
    snprintf(head, headerSize,
            "%s %s HTTP/1.0\r\nHost: gateway\r\nX-Gateway-Id: %s\r\nX-Gateway-Password: %s\r\n"
            "X-User-Password: %s\r\nUser-Agent: %s\r\nX-Service-Type: %d\r\nContent-Type: application/json\r\n"
            "Content-Length: %zu\r\nConnection: close\r\n\r\n",
            method, uri, u->gatewayId ? u->gatewayId : "", u->gatewayPassword ? u->gatewayPassword : "",
            u->userPassword ? u->userPassword : "", u->userAgent ? u->userAgent : "", type, bodyLength);
    int sent = write(fd, head, strlen(head)) >= 0 && (bodyLength == 0 || write(fd, body, bodyLength) >= 0);
    free(head);
    size_t capacity = 4096, length = 0;
    char *answer = malloc(capacity);
    ssize_t n;
    while (sent && (n = read(fd, answer + length, capacity - length - 1)) > 0) {
        length += n;
        if (capacity - length < 1024) {
            capacity *= 2;
            answer = realloc(answer, capacity);
        }
    }
    answer[length] = '\0';
    close(fd);
    char *result;
    char *content = strstr(answer, "\r\n\r\n");
    if (sscanf(answer, "HTTP/%*s %d", code) != 1) {
        *code = 502;
        result = envelope(502, "Bad Gateway");
    } else if (content != NULL && strlen(content + 4) > 0) {
        result = strdup(content + 4);
    } else {
        char *reason = strchr(answer, ' ');
        reason = reason == NULL ? NULL : strchr(reason + 1, ' ');
        char phrase[64] = "";
        if (reason != NULL) {
            sscanf(reason + 1, "%63[^\r\n]", phrase);
        }
        result = envelope(*code, phrase);
    }
    free(answer);
    return result;
}

static void sendRequest(JNIEnv *env, const char *method, jstring uri, jlong userData, jstring body, jobject n, jint type) {
    char *path = copyString(env, uri);
    char *content = copyString(env, body);
    int code;
    char *answer = request(env, method, path, (userdata *) (intptr_t) userData, type, content, &code);
    complete(env, n, code >= 200 && code < 300, answer);
    free(answer);
    free(content);
    free(path);
}

JNIEXPORT void JNIFN(GetJSONFromURI)(JNIEnv *env, jclass cls, jstring uri, jlong ud, jobject udObject, jlong np,
        jobject n, jint type) {
    sendRequest(env, "GET", uri, ud, NULL, n, type);
}

JNIEXPORT void JNIFN(PutJSONToURI)(JNIEnv *env, jclass cls, jstring uri, jlong ud, jobject udObject, jstring json,
        jlong np, jobject n, jint type) {
    sendRequest(env, "PUT", uri, ud, json, n, type);
}

JNIEXPORT void JNIFN(PostJSONToURI)(JNIEnv *env, jclass cls, jstring uri, jlong ud, jobject udObject, jstring json,
        jlong np, jobject n, jint type) {
    sendRequest(env, "POST", uri, ud, json, n, type);
}

JNIEXPORT void JNIFN(DeleteJSONFromURI)(JNIEnv *env, jclass cls, jstring uri, jlong ud, jobject udObject, jlong np,
        jobject n, jint type) {
    sendRequest(env, "DELETE", uri, ud, NULL, n, type);
}

JNIEXPORT void JNIFN(Head)(JNIEnv *env, jclass cls, jlong ud, jobject udObject, jlong np, jobject n, jint type) {
    int code;
    char *answer = request(env, "HEAD", "/", (userdata *) (intptr_t) ud, type, NULL, &code);
    complete(env, n, code < 500, answer);
    free(answer);
}

JNIEXPORT void JNIFN(GetConnectionInformation)(JNIEnv *env, jclass cls, jlong ud, jobject udObject, jint type,
        jlong np, jobject n) {
    complete(env, n, 1, type == SERVICE_TYPE_REST_OVER_HTTP
            ? "{\"connectionType\":\"LOCAL\",\"result\":\"ok\"}"
            : "{\"connectionType\":\"REMOTE\",\"result\":\"ok\"}");
}

/* The stand-in keeps no connection open between requests, so there is nothing to close. */
JNIEXPORT void JNIFN(Disconnect_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong ud, jobject udObject, jint type) {
}

JNIEXPORT void JNIFN(Disconnect_1_1SWIG_11)(JNIEnv *env, jclass cls, jlong ud, jobject udObject, jlong np, jobject n,
        jint type) {
    complete(env, n, 1, "{\"result\":\"ok\"}");
}

JNIEXPORT void JNIFN(Destroy)(JNIEnv *env, jclass cls, jlong ud, jobject udObject, jint type) {
}
