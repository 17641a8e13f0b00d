/*
 * LoginMqtt.getUser publishes "user,password" on ralvenex/login. A real mosquitto broker runs
 * on 127.0.0.1:1883 for the test; the subscriber is the project's own IMqttClient.
 */
package za.co.ralvenex.framework.Communication.mqtt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import za.co.ralvenex.framework.Communication.mqtt.impl.MqttConnectOptions;
import za.co.ralvenex.framework.Communication.mqtt.impl.MqttTopic;
import za.co.ralvenex.framework.Communication.mqtt.impl.paho.PahoMqttClientFactory;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttCallback;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttClient;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttMessage;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttTopic;
import za.co.ralvenex.iaudit.phone.login.Impl.LoginMqtt;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoginMqttTest {

    private static Process broker;

    @BeforeClass
    public static void startBroker() throws Exception {
        File config = File.createTempFile("mosquitto", ".conf");
        config.deleteOnExit();
        Files.write(config.toPath(), "listener 1883 127.0.0.1\nallow_anonymous true\n".getBytes());
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-c", config.getPath()).inheritIO().start();
        for (int i = 0; i < 100; i++) {
            try (Socket probe = new Socket("127.0.0.1", 1883)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        fail("mosquitto did not start on 127.0.0.1:1883");
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.destroy();
        broker.waitFor();
    }

    @Test
    public void getUserPublishesUserAndPasswordOnLoginTopic() throws Throwable {
        final BlockingQueue<Map.Entry<IMqttTopic, IMqttMessage>> arrived = new LinkedBlockingQueue<>();
        IMqttClient subscriber = new PahoMqttClientFactory().create("127.0.0.1", 1883, "login-test", null);
        subscriber.connect(new MqttConnectOptions());
        assertTrue(subscriber.isConnected());
        subscriber.setCallback(new IMqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(IMqttTopic topic, IMqttMessage message) {
                arrived.add(new AbstractMap.SimpleEntry<>(topic, message));
            }
        });
        subscriber.subscribe(new MqttTopic("ralvenex/login"));

        LoginMqtt login = new LoginMqtt();
        login.setCurrentContext(RuntimeEnvironment.getApplication());
        assertNull(login.getUser("ann", "pw"));

        Map.Entry<IMqttTopic, IMqttMessage> message = arrived.poll(10, TimeUnit.SECONDS);
        assertNotNull("nothing arrived on ralvenex/login", message);
        assertEquals("ralvenex/login", message.getKey().getName());
        assertEquals("ann,pw", new String(message.getValue().getPayload()));
        subscriber.disconnect();
        assertFalse(subscriber.isConnected());
    }
}
