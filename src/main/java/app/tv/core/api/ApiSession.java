package app.tv.core.api;

import org.json.JSONObject;

import java.util.Random;

// State of the licence exchange: this run's random request number and the last reply
public class ApiSession {
    public static String nonce = String.valueOf(new Random().nextInt(900000) + 100000);
    public static JSONObject lastResponse;
}
