/*
 * Robolectric unit tests for the kit's helpers: version comparison, date parsing, RSA round trips,
 * the auto-ending heartbeat, the common header interceptor and observeOnce. The heartbeat tests
 * advance time by idling the main Looper's shadow, so beats run without real delays. The
 * interceptor test places a terminal interceptor after the one under test, which captures the
 * request and answers 200 itself.
 */
package com.dalralix.tcwkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.dalralix.tcwkit.inf.BeatWithStop;
import com.dalralix.tcwkit.net.CommonHeaderInterceptor;
import com.dalralix.tcwkit.sceure.TcwRsa;
import com.dalralix.tcwkit.tools.ExtClassKt;
import com.dalralix.tcwkit.tools.StringUtils;
import com.dalralix.tcwkit.tools.TimeDeailTool;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TcwKitTest {

    @Test
    public void compareVersionRules() {
        // With level 0 the asserts expect numeric parts: 10 beats 9, a missing part loses, and an
        // empty remote version counts as equal.
        assertEquals(StringUtils.EQUAL, StringUtils.compareVersion("1.2.3", "1.2.3", 0));
        assertEquals(StringUtils.EQUAL, StringUtils.compareVersion("1.2.3", "", 0));
        assertEquals(StringUtils.REMOTE_BIG, StringUtils.compareVersion("1.2.3", "1.2.10", 0));
        assertEquals(StringUtils.CURRENT_BIG, StringUtils.compareVersion("1.2.10", "1.2.9", 0));
        assertEquals(StringUtils.REMOTE_BIG, StringUtils.compareVersion("1.2", "1.2.1", 0));
        // Here the first three characters agree, so the later parts decide and 5 beats 3.
        assertEquals(StringUtils.REMOTE_BIG, StringUtils.compareVersion("1.2.3", "1.2.5", 2));
        // level 2 needs the first three characters to agree
        assertEquals(StringUtils.EQUAL, StringUtils.compareVersion("1.2.3", "1.3.0", 2));
    }

    @Test
    public void dateTimeToSecondsForAnyYear() throws Exception {
        // The expected seconds come from SimpleDateFormat in the JVM's default zone, so this holds
        // only if strtimeToLong parses in that zone too.
        long seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("1990-05-01 08:00:00").getTime() / 1000;
        assertEquals(seconds, TimeDeailTool.strtimeToLong("1990-05-01 08:00:00"));
    }

    @Test
    public void rsaRoundTripAndWrongKey() throws Exception {
        // Fresh key pairs are generated on each run, so no key material is stored in the test.
        KeyPair keyPair = TcwRsa.INSTANCE.generateRSAKeyPair(1024);
        byte[] plain = "note text".getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = TcwRsa.INSTANCE.encryptByPublicKey(plain, TcwRsa.INSTANCE.getPublicKey(keyPair));
        assertArrayEquals(plain, TcwRsa.INSTANCE.decryptByPrivateKey(encrypted, TcwRsa.INSTANCE.getPrivateKey(keyPair)));

        byte[] otherKey = TcwRsa.INSTANCE.getPrivateKey(TcwRsa.INSTANCE.generateRSAKeyPair(1024));
        // A private key from a second pair must fail to decrypt; any Exception subtype satisfies
        // the assertion.
        assertThrows(Exception.class, () -> TcwRsa.INSTANCE.decryptByPrivateKey(encrypted, otherKey));
    }

    /**
     * Records each beat's tick value and counts stop calls.
     */
    private static class Recorder implements BeatWithStop {
        final List<Integer> beats = new ArrayList<>();
        int stops;

        @Override
        public void beat(int tickCount) {
            beats.add(tickCount);
        }

        @Override
        public void stop() {
            stops++;
        }
    }

    @Test
    public void heartbeatCountsDownThenStops() {
        Recorder recorder = new Recorder();
        AutoEndHeartbeat heartbeat = new AutoEndHeartbeat();
        // An end of 3000 ms with a 1000 ms beat: the asserts expect ticks 3, 2, 1 and then exactly
        // one stop.
        heartbeat.setEndTime(3000);
        heartbeat.setBeatFeedBack(recorder);
        heartbeat.startBeat(1000);
        // Four one-second steps: three for the beats and a fourth to reach the stop after the last
        // one.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(List.of(3, 2, 1), recorder.beats);
        assertEquals(1, recorder.stops);
        assertTrue(heartbeat.isStop());
    }

    @Test
    public void heartbeatStoppedEarly() {
        Recorder recorder = new Recorder();
        AutoEndHeartbeat heartbeat = new AutoEndHeartbeat();
        heartbeat.setEndTime(60000);
        heartbeat.setBeatFeedBack(recorder);
        heartbeat.startBeat(1000);
        // Stopped straight after startBeat: the asserts expect exactly one beat, 60 (60000 /
        // 1000), and one stop, with nothing more over five idle seconds.
        heartbeat.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of(60), recorder.beats);
        assertEquals(1, recorder.stops);
    }

    @Test
    public void headerInterceptorAddsEveryHeader() throws Exception {
        CommonHeaderInterceptor interceptor = new CommonHeaderInterceptor();
        HashMap<String, String> heads = new HashMap<>();
        heads.put("token", "t1");
        heads.put("platform", "Android");
        interceptor.setHeadsMap(heads);
        List<Request> seen = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    seen.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("", null)).build();
                })
                .build();
        // close() releases the response; only the recorded request is checked.
        client.newCall(new Request.Builder().url("http://127.0.0.1/").build()).execute().close();
        assertEquals("t1", seen.get(0).header("token"));
        assertEquals("Android", seen.get(0).header("platform"));
    }

    @Test
    public void observeOnceDeliversOnce() {
        // A hand-made owner already RESUMED, so the observer is active and each setValue delivers
        // synchronously.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        MutableLiveData<String> data = new MutableLiveData<>();
        List<String> got = new ArrayList<>();
        ExtClassKt.observeOnce(data, owner, got::add);
        data.setValue("first");
        data.setValue("second");
        // The second value must not arrive: observeOnce stops delivering after the first.
        assertEquals(List.of("first"), got);
    }
}
