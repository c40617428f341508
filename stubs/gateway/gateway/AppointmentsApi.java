package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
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
 * (AppointmentStatusVO codes: 10 booked, 30 to view, 40 viewed, 50 cancelled), moved by the
 * calls of the user's appointment screens: appointments.page lists them newest first,
 * appointments.details shows one, appointments.cancelAppointment cancels a booked one and
 * appointments.finishView finishes viewing one the dealer has confirmed ({@link #confirm}, the
 * dealer's side: a viewing time and place, status 30).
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
    /** errorCode of an appointment the user does not have (AppointDetailAty: "预约信息被删除"). */
    public static final int NO_APPOINTMENT = 50300;
    /** errorCode of finishing a viewing the dealer has not confirmed. */
    public static final int NOT_CONFIRMED = 50303;
    /** errorCode of cancelling an appointment that is no longer only booked. */
    public static final int CANNOT_CANCEL = 50305;
    /** errorCode of finishing a viewing that is already viewed or cancelled. */
    public static final int FAILED = 59000;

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
        server.put(GatewayServer.API + "appointments.page", api::page);
        server.put(GatewayServer.API + "appointments.details", api::details);
        server.put(GatewayServer.API + "appointments.cancelAppointment", api::cancel);
        server.put(GatewayServer.API + "appointments.finishView", api::finishView);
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

    /** phone's appointment appointmentId, or null. */
    public synchronized JsonObject find(String phone, long appointmentId) {
        for (JsonObject appointment : list(phone)) {
            if (CarsApi.num(appointment, "appointmentId") == appointmentId) {
                return appointment;
            }
        }
        return null;
    }

    /**
     * The dealer confirms phone's booked appointment (no call of the app does this): the viewing
     * is set for ten o'clock the next day at the dealer's address, and the status becomes
     * {@link #TO_VIEW}.
     */
    public synchronized JsonObject confirm(String phone, long appointmentId) {
        JsonObject appointment = find(phone, appointmentId);
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.HOUR_OF_DAY, 10);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        JsonObject dealer = cars.dealer(CarsApi.num(cars.car(CarsApi.num(appointment, "itemId")), "dealerId"));
        appointment.addProperty("viewTime", GatewayServer.formatDate(time.getTime()));
        appointment.addProperty("viewAddress", CarsApi.text(dealer, "address"));
        appointment.addProperty("status", TO_VIEW);
        return appointment;
    }

    /** AppointListVO: {data: [AppointSummaryVO], totalNum}, the caller's appointments newest first, paged. */
    private synchronized JsonElement page(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        List<JsonObject> newestFirst = new ArrayList<>(list(server.requireUser(headers)));
        Collections.reverse(newestFirst);
        JsonObject page = GatewayServer.page(newestFirst, params);
        JsonArray summaries = new JsonArray();
        for (JsonElement appointment : page.getAsJsonArray("data")) {
            summaries.add(summary(appointment.getAsJsonObject()));
        }
        page.add("data", summaries);
        return page;
    }

    /**
     * AppointDetailsVO of the caller's appointmentId: the summary's fields, appointmentSubmitTime,
     * viewTime, appointmentViewAddress {viewUserName, viewUserGender (the profile's), viewUserPhone,
     * viewAddress}, viewFinishTime and appointmentCancelTime (those set so far).
     */
    private synchronized JsonElement details(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        String phone = server.requireUser(headers);
        JsonObject appointment = appointment(phone, params);
        JsonObject vo = summary(appointment);
        vo.addProperty("appointmentSubmitTime", CarsApi.text(appointment, "createTime"));
        vo.addProperty("viewTime", CarsApi.text(appointment, "viewTime"));
        vo.addProperty("viewFinishTime", CarsApi.text(appointment, "finishTime"));
        vo.addProperty("appointmentCancelTime", CarsApi.text(appointment, "cancelTime"));
        JsonObject profile = ProfileApi.of(server) == null ? new JsonObject() : ProfileApi.of(server).user(phone);
        JsonObject address = new JsonObject();
        address.addProperty("viewUserName", CarsApi.text(profile, "realName"));
        if (CarsApi.num(profile, "gender") > 0) {
            address.addProperty("viewUserGender", CarsApi.num(profile, "gender"));
        }
        address.addProperty("viewUserPhone", phone);
        address.addProperty("viewAddress", CarsApi.text(appointment, "viewAddress"));
        vo.add("appointmentViewAddress", address);
        return vo;
    }

    /** Cancels the caller's booked appointmentId: status {@link #CANCELLED}; {@link #CANNOT_CANCEL} once past booked. */
    private synchronized JsonElement cancel(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        JsonObject appointment = appointment(server.requireUser(headers), params);
        if (CarsApi.num(appointment, "status") != BOOKED) {
            throw new GatewayServer.GatewayException(CANNOT_CANCEL, "预约已完成，无法取消");
        }
        appointment.addProperty("status", CANCELLED);
        appointment.addProperty("cancelTime", GatewayServer.formatDate(new Date()));
        return new JsonPrimitive(true);
    }

    /**
     * Finishes the viewing of the caller's confirmed appointmentId: status {@link #VIEWED};
     * {@link #NOT_CONFIRMED} while only booked, {@link #FAILED} when viewed or cancelled already.
     */
    private synchronized JsonElement finishView(JsonObject params, Map<String, String> headers) throws GatewayServer.GatewayException {
        JsonObject appointment = appointment(server.requireUser(headers), params);
        long status = CarsApi.num(appointment, "status");
        if (status == BOOKED) {
            throw new GatewayServer.GatewayException(NOT_CONFIRMED, "预约未被确认，无法完成看车");
        }
        if (status != TO_VIEW) {
            throw new GatewayServer.GatewayException(FAILED, "完成看车失败");
        }
        appointment.addProperty("status", VIEWED);
        appointment.addProperty("finishTime", GatewayServer.formatDate(new Date()));
        return new JsonPrimitive(true);
    }

    /** The caller's appointment named by params' appointmentId; {@link #NO_APPOINTMENT} when there is none. */
    private JsonObject appointment(String phone, JsonObject params) throws GatewayServer.GatewayException {
        JsonObject appointment = find(phone, GatewayServer.paramLong(params, "appointmentId", 0));
        if (appointment == null) {
            throw new GatewayServer.GatewayException(NO_APPOINTMENT, "预约信息被删除");
        }
        return appointment;
    }

    /** AppointSummaryVO: appointmentId, itemSummary (the car's summary), appointmentStatus {statusCode, statusName}. */
    private JsonObject summary(JsonObject appointment) {
        long status = CarsApi.num(appointment, "status");
        JsonObject statusVo = new JsonObject();
        statusVo.addProperty("statusCode", status);
        statusVo.addProperty("statusName", status == BOOKED ? "已预约" : status == TO_VIEW ? "待看车"
                : status == VIEWED ? "已看车" : "已取消");
        JsonObject vo = new JsonObject();
        vo.addProperty("appointmentId", CarsApi.num(appointment, "appointmentId"));
        vo.add("itemSummary", cars.summary(cars.car(CarsApi.num(appointment, "itemId"))));
        vo.add("appointmentStatus", statusVo);
        return vo;
    }
}
