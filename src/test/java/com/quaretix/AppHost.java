package com.quaretix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.quaretix.api.request.resources.SignInWithPhoneAddCodeResource;
import com.quaretix.api.request.resources.SignInWithPhoneResource;
import com.quaretix.api.request.resources.UpdateAccountResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.request.resources.VerifyAgeResource;
import com.quaretix.retrofit.MidoRetrofit;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.MidoApiService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app in its host, for tests and the start command: runs the backend stand-in
 * (stubs/backend/server.py) as a child process on a free port, points the app's server-URL setting
 * at it, launches an activity as the launcher would, follows the activities the app starts and
 * describes the screen reached (activity, shown texts, PNG). Call from a Robolectric test thread.
 */
public final class AppHost implements AutoCloseable {
    private static final Pattern LISTENING = Pattern.compile("listening on (\\S+)");
    /** Ticks of 100 ms (main-looper time) without a new activity or backend request: a stable screen. */
    private static final int QUIET_TICKS = 80;

    public final Application app = RuntimeEnvironment.getApplication();
    public final String serverUrl;
    /** Intents started that no activity of the app handles (browser, settings ...). */
    public final List<Intent> outside = new ArrayList<>();
    private final Process backend;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The app's services the device runs (started by the app: MidoService's realtime listeners). */
    private final java.util.Map<String, Service> services = new java.util.HashMap<>();
    private int changes;
    /** The app is behind another app it opened (the browser): its activities stay stopped until the user comes back. */
    private boolean away;
    private volatile Location deviceLocation;
    private Object answered;

    /** Held here: preferences keep their listeners only weakly. */
    private final android.content.SharedPreferences.OnSharedPreferenceChangeListener keepServer;

    public AppHost() throws IOException {
        // a phone's screen (360x640 dp), kept with any density a run's @Config gives
        RuntimeEnvironment.setQualifiers("+w360dp-h640dp");
        ProcessBuilder pb = new ProcessBuilder("python3", System.getProperty("backend.script", "stubs/backend/server.py"), "--port", "0");
        pb.environment().put("BACKEND_LOG", "1"); // one line a request: how the loop sees the app is still talking
        backend = pb.redirectErrorStream(true).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(backend.getInputStream(), StandardCharsets.UTF_8));
        String first = in.readLine();
        Matcher m = LISTENING.matcher(first == null ? "" : first);
        if (!m.find()) {
            backend.destroy();
            throw new IOException("backend stand-in did not start: " + first);
        }
        serverUrl = "http://" + m.group(1);
        // the Realtime Database stand-in's route for a database host the run can't reach (MidoService's)
        System.setProperty("FIREBASE_DATABASE_EMULATOR_HOST", m.group(1));
        // where the Remote Config stand-in fetches its template from
        System.setProperty("FIREBASE_REMOTE_CONFIG_EMULATOR_HOST", m.group(1));
        // the device reaches no outside host: a connection to any other host (tracking, analytics) goes to the
        // stand-in as its proxy, which refuses it (CONNECT: 501), so such calls fail at once and show in its log
        Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", Integer.parseInt(m.group(1).replaceAll(".*:", ""))));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : standIn);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null; ) log.add(line);
            } catch (IOException ignored) {
                // the stand-in was stopped
            }
        }, "backend-log");
        reader.setDaemon(true);
        reader.start();
        // install-time permissions of the manifest, as a device grants them
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        // a device has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        installPlayServices();
        // Retrofit and OkHttp tell Android by this property: callbacks then come on the main thread, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        // as the debug screen sets a server (MidoDebugUrlServerAndWalletDialog); the app clears its preferences on a
        // fresh start, so the host sets it again whenever it is gone
        MidoSharedPreferences.setServerUrl(app, serverUrl);
        MidoRetrofit.resetServices();
        keepServer = (prefs, key) -> {
            if (MidoSharedPreferences.getServerUrl(app).isEmpty()) {
                MidoSharedPreferences.setServerUrl(app, serverUrl);
                MidoRetrofit.resetServices();
            }
        };
        app.getSharedPreferences("MIDO", 0).registerOnSharedPreferenceChangeListener(keepServer);
    }

    /**
     * A phone has Google Play services and the Play Store: system apps signed with Google's
     * certificate (the one the served play-services-basement checks them against), of a current
     * version, answering for the advertising id and the fused location.
     */
    private void installPlayServices() {
        Object google = ReflectionHelpers.<Object[]>getStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.google.android.gms.common.zzm"), "zza")[0];
        Signature signature = new Signature(ReflectionHelpers.<byte[]>callInstanceMethod(google, "zzf"));
        for (String name : new String[]{GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE, GooglePlayServicesUtilLight.GOOGLE_PLAY_STORE_PACKAGE}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 244_000_000; // a current one: newer than any client's minimum
            info.signatures = new Signature[]{signature};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_INSTALLED;
            info.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ComponentName playServices = new ComponentName(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE, "PlayServices");
        // the advertising-id service: the user limits ad tracking
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(playServicesIntent("com.google.android.gms.ads.identifier.service.START"), playServices,
                new PlayServicesBinder("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", (code, reply) -> {
                    if (code == 1) reply.writeString("00000000-0000-0000-0000-000000000000");
                    else reply.writeInt(code == 2 ? 1 : 0); // 2: ad tracking limited; 6: not a debug id
                }));
        // the fused location service, reached through the services' broker; its last location is the device's
        IBinder location = new PlayServicesBinder("com.google.android.gms.location.internal.IGoogleLocationManagerService", (code, reply) -> {
            if (code != 7) throw new UnsupportedOperationException("fused location call " + code + " not stood in for");
            reply.writeInt(deviceLocation == null ? 0 : 1);
            if (deviceLocation != null) deviceLocation.writeToParcel(reply, 0);
        });
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(playServicesIntent("com.google.android.location.internal.GoogleLocationManagerService.START"), playServices,
                new PlayServicesBinder("com.google.android.gms.common.internal.IGmsServiceBroker", null) {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                        data.enforceInterface(descriptor);
                        IBinder callbacks = data.readStrongBinder(); // getService(callbacks, request): answered with the service
                        Parcel init = Parcel.obtain();
                        init.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
                        init.writeInt(ConnectionResult.SUCCESS);
                        init.writeStrongBinder(location);
                        init.writeInt(0); // no bundle
                        callbacks.transact(1, init, null, IBinder.FLAG_ONEWAY);
                        init.recycle();
                        if (reply != null) reply.writeNoException();
                        return true;
                    }
                });
    }

    private static Intent playServicesIntent(String action) {
        return new Intent(action).setPackage(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE);
    }

    /** The device's location from now on, as the fused location provider reports it. */
    public void setLocation(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        deviceLocation = location;
    }

    /** The user answers the system's permission prompt the front activity asked for: allows or denies all it asked; false when none was asked. */
    public boolean answerPermissions(boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(front()).getLastRequestedPermission();
        if (asked == null || asked == answered) return false;
        answered = asked;
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        else shadowOf(app).denyPermissions(asked.requestedPermissions);
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        ReflectionHelpers.setField(front(), "mHasCurrentPermissionsRequest", false); // as the answer's dispatch does: the next request is asked, not refused at once
        front().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return true;
    }

    /** A service of Play services: each call gets its answer written after "no exception". */
    private static class PlayServicesBinder extends Binder {
        final String descriptor;
        private final BiConsumerWithCode answer;

        PlayServicesBinder(String descriptor, BiConsumerWithCode answer) {
            this.descriptor = descriptor;
            this.answer = answer;
            attachInterface(null, descriptor); // what the client checks; calls still go through transact
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(descriptor);
            reply.writeNoException();
            answer.accept(code, reply);
            return true;
        }
    }

    private interface BiConsumerWithCode {
        void accept(int code, Parcel reply);
    }

    /** The launcher's intent, or -Dstart.intent's: a deep link URI, or an intent: URI (e.g. a notification's extras). */
    public static Intent launchIntent(String uri) throws URISyntaxException {
        if (uri == null || uri.isEmpty()) return launcher();
        if (!uri.startsWith("intent:")) return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        boolean extrasOnly = intent.getData() == null && Intent.ACTION_VIEW.equals(intent.getAction()); // parseUri's default action
        return extrasOnly ? launcher().putExtras(intent) : intent;
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper (and its clock) until the screen stays the same, at most maxMillis of real time. */
    public Activity settle(long maxMillis) {
        int[] quiet = {0};
        int[] seen = {-1};
        waitUntil(() -> {
            if (log.size() + changes != seen[0]) {
                seen[0] = log.size() + changes;
                quiet[0] = 0;
            }
            return ++quiet[0] >= QUIET_TICKS;
        }, maxMillis);
        return front();
    }

    /** Runs the app until the condition holds; false when maxMillis of real time passed first. */
    public boolean waitUntil(BooleanSupplier done, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            main.idleFor(Duration.ofMillis(100));
            step();
            if (done.getAsBoolean()) return true;
            sleep(10); // lets background threads (OkHttp, Rx io) answer
        }
        return false;
    }

    /** Follows the activities started, then closes finished ones on top. */
    private void step() {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) follow(next);
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) startService(next);
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            changes++;
            Activity done = (away ? stack.pop() : stack.pop().pause().stop()).destroy().get();
            if (stack.isEmpty()) continue;
            try { // the activity below gets the result when it started this one for a result
                shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException e) {
                if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) throw e; // else started without a request code
            }
            if (!away) stack.peek().restart().resume();
        }
    }

    /** Creates the app's service the intent names (once, as the device does) and gives it the start command. */
    private void startService(Intent intent) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            return; // another app's service (Play services' are bound through installPlayServices)
        }
        String name = intent.getComponent().getClassName();
        try {
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get());
            }
            services.get(name).onStartCommand(intent, 0, services.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no service class for " + intent, e);
        }
    }

    /** The user comes back from another app the app opened (the browser): the activity in front resumes. */
    public void comeBack() {
        changes++;
        away = false;
        stack.peek().restart().resume();
    }

    /** Starts the activity of the app (per the manifest) that answers the intent. */
    public void follow(Intent intent) {
        changes++;
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (intent.getComponent() == null && (info == null || !app.getPackageName().equals(info.activityInfo.packageName))) {
            outside.add(intent);
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && !away && !stack.isEmpty()) { // the browser comes in front of the app
                away = true;
                stack.peek().pause().stop();
            }
            return;
        }
        if (intent.getComponent() == null) intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity class for " + intent, e);
        }
        boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (clear || c.get().isFinishing()) {
                stack.remove(c);
                c.pause().stop().destroy();
            } else if (c == stack.peek() && !away) {
                c.pause().stop();
            }
        }
        away = false;
        if (stack.size() > 20) throw new IllegalStateException("more than 20 activities open: " + stack);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** The windows of the front activity: its decor view, then its dialogs and pop-ups (same window token). */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        if (front() == null) return out;
        View decor = front().getWindow().getDecorView();
        out.add(decor);
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (root != decor && ((WindowManager.LayoutParams) root.getLayoutParams()).token == front().getWindow().getAttributes().token) out.add(root);
        }
        return out;
    }

    /** The texts shown on screen (hints of empty fields too), in view-tree order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.toString().trim().length() > 0) out.add(s.toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the shown view with this text (or hint), or its nearest clickable parent; false when none is shown. */
    public boolean tap(String text) {
        View v = shown(text);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v != null && v.performClick();
    }

    /** The shown view with this text (or hint) drawn last (on top), in the front activity's window or its dialogs; null when none. */
    public View shown(String text) {
        View found = null;
        for (View root : windows()) {
            View v = find(root, text);
            if (v != null) found = v;
        }
        return found;
    }

    /** The shown view with this id, in the front activity's dialogs first, then in its window; null when none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        List<View> roots = windows();
        Collections.reverse(roots);
        for (View root : roots) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return (T) v;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        View found = null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (text.equals(t.getText().toString().trim()) || (t.getHint() != null && text.equals(t.getHint().toString().trim()))) found = v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = find(((ViewGroup) v).getChildAt(i), text);
            if (child != null) found = child;
        }
        return found;
    }

    /** Draws the front activity's window and its dialogs (native graphics) into target/start/NAME.png. */
    public File screenshot(String name) throws IOException {
        View decor = front().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            if (!root.isShown() || root.getWidth() == 0) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (root != decor && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int y = root == decor || vertical == Gravity.TOP ? 0
                    : vertical == Gravity.BOTTOM ? bitmap.getHeight() - root.getHeight() : (bitmap.getHeight() - root.getHeight()) / 2;
            int save = canvas.save();
            canvas.translate(root == decor ? 0 : (bitmap.getWidth() - root.getWidth()) / 2f, y);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File file = new File(System.getProperty("start.out", "target/start"), name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The front activity, its texts and a PNG of it, as lines. */
    public String describe(String name) throws IOException {
        return "activity: " + (front() == null ? null : front().getClass().getName())
                + "\ntexts: " + texts()
                + (outside.isEmpty() ? "" : "\nleft the app with: " + outside)
                + "\npng: " + (front() == null ? null : screenshot(name));
    }

    /** The latest code the stand-in "texted" to the phone number (compared by its digits), waiting up to 10 s for it. */
    public String smsCode(String phone) {
        Pattern p = Pattern.compile("SMS code for (\\S+): (\\d+)");
        String digits = phone.replaceAll("\\D", "");
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; sleep(50)) {
            synchronized (log) {
                for (int i = log.size() - 1; i >= 0; i--) {
                    Matcher m = p.matcher(log.get(i));
                    if (m.find() && m.group(1).replaceAll("\\D", "").equals(digits)) return m.group(2);
                }
            }
        }
        return null;
    }

    /**
     * Signs the phone number in with the backend through the app's own API client (SMS code from
     * the stand-in's output), gives the account the name that sign-up asks for, and keeps what the
     * app keeps after a sign-in (SignInViewModel.onSignInResponse).
     */
    public LoginResponse signIn(String phone, String firstName, String lastName) throws IOException {
        return signIn(phone, firstName, lastName, null);
    }

    /** As signIn, with the e-mail address sign-up also asks for (the help desk answers requesters by it). */
    public LoginResponse signIn(String phone, String firstName, String lastName, String email) throws IOException {
        MidoApiService api = MidoRetrofit.getDefaultService();
        SignInWithPhoneResource sms = new SignInWithPhoneResource();
        sms.phoneNumber = phone;
        api.signInWithSms(sms).execute();
        SignInWithPhoneAddCodeResource code = new SignInWithPhoneAddCodeResource();
        code.phoneNumber = phone;
        code.verificationCode = smsCode(phone);
        LoginResponse login = api.signInWithPhoneAddCode(code).execute().body();
        if (login == null) throw new IOException("sign-in refused for " + phone + ": " + log);
        UpdateAccountResource name = new UpdateAccountResource();
        name.firstName = firstName;
        name.lastName = lastName;
        name.emailAddress = email;
        login = api.patchAccount(login.authenticationInfo, name).execute().body();
        if (login.language != null) MidoSharedPreferences.setAppLocale(app, login.language);
        MidoSharedPreferences.setUserInfo(app, login);
        MidoSharedPreferences.setVerificationPhoneNumber(app, true);
        return login;
    }

    /** As signIn, for a user whose age was verified before (VerifyAgeTest verifies through the form). */
    public LoginResponse signInAgeVerified(String phone, String firstName, String lastName) throws IOException {
        LoginResponse login = signIn(phone, firstName, lastName);
        VerifyAgeResource age = new VerifyAgeResource();
        age.setBirthday("1980-01-01");
        login.verifications = new ArrayList<>(List.of(MidoRetrofit.getDefaultService().verifyAge(login.authenticationInfo, age).execute().body()));
        MidoSharedPreferences.setUserInfo(app, login);
        return login;
    }

    /** The Next button of the sign-in page in front that holds the field. */
    public View next(int field) {
        View page = view(field);
        while (page.getId() != R.id.lay_container) page = (View) page.getParent();
        return page.findViewById(R.id.btNext);
    }

    /** On the sign-in screens in front: types the US number (ten digits), then the code the stand-in texted to it. */
    public void enterPhoneAndCode(String digits) {
        this.<EditText>view(R.id.editTextPhoneNumber).setText(digits);
        next(R.id.editTextPhoneNumber).performClick();
        settle(10_000);
        this.<EditText>view(R.id.editTextSendCode).setText(smsCode("+1" + digits));
        next(R.id.editTextSendCode).performClick();
        settle(10_000);
    }

    /** On the sign-up form in front: the name, the e-mail address and the age box, then sends it. */
    public void sendSignUpForm(String name, String email) {
        this.<EditText>view(R.id.ed_email).setText(email);
        this.<CheckBox>view(R.id.checkboxAdult).setChecked(true);
        this.<EditText>view(R.id.ed_name).setText(name);
        settle(2_000);
        view(R.id.buttonSendForm).performClick();
    }

    /** From New York (inside the stand-in's region), taps the control with this text and allows the location: the app's dialog, then the system's prompt. */
    public void tapAllowingLocation(String text, long settleMillis) {
        setLocation(40.7128, -74.0060);
        if (!tap(text)) throw new AssertionError("no \"" + text + "\" in " + texts());
        settle(settleMillis);
        if (!tap("Allow")) throw new AssertionError("no location dialog in " + texts());
        settle(2_000);
        if (!answerPermissions(true)) throw new AssertionError("no permission prompt");
    }

    /** In the picture dialog in front: "Choose existing", the permission to read the photos, and the gallery hands back a plain photo. */
    public void chooseExistingPhoto() throws IOException, InterruptedException {
        Thread.sleep(1_100); // the dialog takes no tap in its first second
        if (!tap("Choose existing")) throw new AssertionError("no picture dialog in " + texts());
        settle(3_000);
        answerPermissions(true);
        settle(3_000);
        File photo = new File(app.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(front()).receiveResult(outside.get(outside.size() - 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** In the number picker in front: quick picks this many lines into the cart, then goes to the cart and lets it load. */
    public void quickPickToCart(int lines) {
        for (int n = 0; n < lines; n++) {
            view(R.id.lay_mido_pick).performClick(); // quick pick
            settle(3_000);
            view(R.id.bt_action).performClick(); // add to cart
            settle(3_000);
        }
        view(R.id.bt_action).performClick(); // go to cart
        if (!waitUntil(() -> front() instanceof CartActivity, 20_000)) throw new AssertionError("no cart: " + texts());
        settle(10_000);
    }

    /** Opens the app from the launcher (after signIn), waits for home and lets it load for settleMillis; home. */
    public HomeActivity openHome(long settleMillis) throws IOException, URISyntaxException {
        follow(launchIntent(null));
        if (!waitUntil(() -> front() instanceof HomeActivity, 60_000)) throw new AssertionError(describe("no-home") + "\n" + backendLog());
        settle(settleMillis);
        return (HomeActivity) front();
    }

    /** Opens home's menu and taps its rows in turn (e.g. "Help", then "My data"), letting each screen settle. */
    public void openMenu(String... rows) throws IOException {
        front().findViewById(R.id.imageButtonHomeMenu).performClick();
        settle(3000);
        for (String row : rows) {
            if (!tap(row)) throw new AssertionError("no row \"" + row + "\"\n" + describe("menu"));
            settle(3000);
        }
    }

    /** Makes the stand-in act as the world outside the app does (POST /_control/WHAT, e.g. "wallet": a load made elsewhere); its answer. */
    public String control(String what, String json) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(serverUrl + "/_control/" + what).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user loads the dollars on the stand-in's wallet page the app opened (page: its address, with the user's token); the page's answer. */
    public String loadOnWalletPage(Uri page, int dollars) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(serverUrl + "/wallet/load").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("authToken=" + java.net.URLEncoder.encode(page.getQueryParameter("authToken"), "UTF-8") + "&amount=" + dollars).getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The stand-in's output so far (requests, SMS codes, errors). */
    public List<String> backendLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    @Override
    public void close() {
        backend.destroy();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
