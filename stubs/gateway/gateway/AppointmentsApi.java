package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the gateway stand-in: each logged-in user's appointments to view a car. appointments
 * books a viewing of a car on sale (1005 without a login); a car the user already has an
 * unfinished appointment for answers {@link #ALREADY_BOOKED}. Each appointment keeps its status
 * (AppointmentStatusVO codes: 10 booked, 30 to view, 40 viewed, 50 cancelled).
 * <p>
 * Tests (and the car page's details) read the appointments kept through {@link #of(GatewayServer)}.
 */
public final class AppointmentsApi {

    public static final int BOOKED = 10;
    public static final int TO_VIEW = 30;
    public static final int VIEWED = 40;
    public static final int CANCELLED = 50;
    /** errorCode of booking a car that the user already has an unfinished appointment for. */
    public static final int ALREADY_BOOKED = 50310;
    /** errorCode of booking a car that is not on sale. */
    public static final int NOT_ON_SALE = 50300;

    private static final Map<GatewayServer, AppointmentsApi> REGISTERED = new WeakHashMap<>();

    private final GatewayServer server;
    private final CarsApi cars;
    private long lastId;
    /**
     * Appointments by the user's phone, oldest first, each {appointmentId, itemId, status,
     * createTime "yyyy-MM-dd HH:mm:ss"}.
     */
    public final Map<String, List<JsonObject>> appointments = new ConcurrentHashMap<>();

    private AppointmentsApi(GatewayServer server) {
        this.server = server;
        this.cars = new CarsApi(server);
    }

    public static void register(GatewayServer server) {
        AppointmentsApi api = new AppointmentsApi(server);
        synchronized (REGISTERED) {
            REGISTERED.put(server, api);
        }
        server.put(GatewayServer.API + "appointments", api::book);
    }

    /** The area registered on server. */
    public static AppointmentsApi of(GatewayServer server) {
        synchronized (REGISTERED) {
            return REGISTERED.get(server);
        }
    }

    /** phone's appointments (an empty list, kept, on first use). */
    public List<JsonObject> list(String phone) {
        return appointments.computeIfAbsent(phone, p -> Collections.synchronizedList(new ArrayList<JsonObject>()));
    }

    /** phone's unfinished (booked or to view) appointment for the car, or null (also for no user). */
    public synchronized JsonObject unfinished(String phone, long itemId) {
        if (phone == null) {
            return null;
        }
        for (JsonObject appointment : list(phone)) {
            long status = CarsApi.num(appointment, "status");
            if (CarsApi.num(appointment, "itemId") == itemId && (status == BOOKED || status == TO_VIEW)) {
                return appointment;
            }
        }
        return null;
    }

    /** AppointGsonBean.data: true once the viewing of itemId is booked, with status {@link #BOOKED}. */
    private synchronized JsonElement book(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        long itemId = GatewayServer.paramLong(params, "itemId", 0);
        JsonObject car = cars.car(itemId);
        if (car == null) {
            throw new GatewayServer.GatewayException(GatewayServer.NOT_FOUND, "车辆不存在");
        }
        if (CarsApi.num(car, "status") != CarsApi.ON_SALE) {
            throw new GatewayServer.GatewayException(NOT_ON_SALE, "该车已不在售，无法预约");
        }
        if (unfinished(phone, itemId) != null) {
            throw new GatewayServer.GatewayException(ALREADY_BOOKED, "您已预约该车");
        }
        JsonObject appointment = new JsonObject();
        appointment.addProperty("appointmentId", ++lastId);
        appointment.addProperty("itemId", itemId);
        appointment.addProperty("status", BOOKED);
        appointment.addProperty("createTime", GatewayServer.formatDate(new Date()));
        list(phone).add(appointment);
        return new JsonPrimitive(true);
    }
}
