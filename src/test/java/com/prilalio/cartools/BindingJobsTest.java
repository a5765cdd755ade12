/*
 * Robolectric tests that drive device binding from the app's screens against a seeded backend.
 * They cover adding a device by typed IMEI or scanned QR code, asking an administrator for access,
 * approving applications, accepting invitations, removing members and invites, and switching,
 * editing or removing devices. device builds the user, the car brand tree and a device. seed,
 * owned and twoDevices complete it with no owner, with OWNER as administrator, or with two devices
 * owned by PHONE. Each test reseeds through StandIns.fresh, signs in with the Steps helpers and
 * follows the screens that start. A frame set on CaptureActivity is what the scanner reads.
 * Outcomes are checked in the UI, in toasts and in backend.state().
 */
package com.prilalio.cartools;

import static com.prilalio.cartools.Steps.click;
import static com.prilalio.cartools.Steps.clickRow;
import static com.prilalio.cartools.Steps.follow;
import static com.prilalio.cartools.Steps.pick;
import static com.prilalio.cartools.Steps.row;
import static com.prilalio.cartools.Steps.shown;
import static com.prilalio.cartools.Steps.signIn;
import static com.prilalio.cartools.Steps.text;
import static com.prilalio.cartools.Steps.type;
import static com.prilalio.cartools.Steps.waitFor;
import static com.prilalio.cartools.Steps.waitForToast;
import static com.prilalio.cartools.Steps.waitForText;
import static com.prilalio.cartools.Steps.withText;
import static com.prilalio.cartools.Steps.dialogText;
import static com.prilalio.cartools.Steps.open;
import static com.prilalio.cartools.Steps.qrCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.car.brand.activity.CarManSelCarBrandActivity;
import com.car.brand.activity.CarManSelCarSeriersActivity;
import com.car.brand.activity.CarManSelCarTypeActivity;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.cartools.ui.activity.BindActivity;
import com.prilalio.cartools.ui.activity.CarInfoActivity;
import com.prilalio.cartools.ui.activity.DeviceBindActivity;
import com.prilalio.cartools.ui.activity.EmptyActivity;
import com.prilalio.cartools.ui.activity.InvitePhoneActivity;
import com.prilalio.cartools.ui.activity.InviteQrcodeActivity;
import com.prilalio.cartools.ui.activity.MemberManagerActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.RecorderTypeActivity;
import com.prilalio.cartools.ui.activity.VerifyImeiActivity;
import com.prilalio.cartools.ui.activity.feedback.DeviceMsgActivity;
import com.prilalio.libbase.utils.SPUtils;
import com.xuexiang.xqrcode.ui.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** The binding jobs, each from the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BindingJobsTest {

    /**
     * PHONE signs in for most tests and is named "Driver"; masked it shows as 138****0001.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "secret1";
    static final String IMEI = "860000000000001";
    /**
     * Administrator in the owned seeds, named "Owner"; masked it shows as 139****0002.
     */
    static final String OWNER = "13900000002";

    /**
     * Replaced whenever a test reseeds with its own data.
     */
    private Backend backend;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.fresh(Seed.empty());
    }

    /**
     * Returns the open Seed.Device, so callers can add ownedBy or member before seed(). Audi, A4
     * and 2020 are joined by the form into the brand label AudiA42020.
     */
    private static Seed.Device device(Seed seed) {
        return seed.user(PHONE, PASSWORD, "Driver")
                .brand("B01", "Audi").series("B01", "B01S01", "A4").type("B01S01", "B01S01T01", "2020")
                .device(IMEI).name("Dashcam").sim("14400000001", "8986000000000000001")
                .model(7, "G4", "4G", "photo_shot,video_shot");
    }

    /**
     * The device has no owner, so PHONE can add it.
     */
    private static Seed seed() {
        return device(Seed.empty()).seed();
    }

    /** The device already bound to OWNER as its administrator. */
    private static Seed owned() {
        // OWNER is added first and owns the device with plate 京B54321, which the home title shows
        // as "京B 54321".
        return device(Seed.empty().user(OWNER, PASSWORD, "Owner")).ownedBy(OWNER, "京B54321", "B01S01T01").seed();
    }

    @Before
    public void setUp() throws Exception {
        backend = StandIns.fresh(seed());
        // The phone is reset per test, after the backend reseed.
        Steps.freshPhone();
        // Clears any scanner frame from an earlier test, so a scan only reads a frame this test
        // sets.
        CaptureActivity.setCameraFrame(null);
    }

    @After
    public void tearDown() {
        // Closes the screens a test left open, so none carries over.
        Steps.closeAll();
    }

    // ======================= Adding a device =======================

    @Test
    public void addA4gDeviceByTypingItsImei() throws Exception {
        ActivityController<MainActivity3> home = signIn(PHONE, PASSWORD);
        MainActivity3 main = home.get();
        // With the unowned seed, PHONE has no device, so the home tab shows its empty state.
        waitFor(() -> main.findViewById(R.id.cl_no_device).isShown());
        click(main, R.id.btn_add_device);
        RecorderTypeActivity type = follow(main, RecorderTypeActivity.class);
        Steps.tap(type.findViewById(R.id.ll_recordertype_4g)); // 4G
        ZxingScanActivity scan = follow(type, ZxingScanActivity.class);
        // The text link leads to typing the IMEI by hand in VerifyImeiActivity.
        click(scan, R.id.tv_scanner);
        VerifyImeiActivity verify = follow(scan, VerifyImeiActivity.class);
        type(verify, R.id.etImei, IMEI);
        click(verify, R.id.send);

        // Started with a controller so its lifecycle can be cycled below, after the pickers
        // return.
        ActivityController<DeviceBindActivity> bindController = Steps.start(DeviceBindActivity.class,
                Steps.waitForStart(verify, DeviceBindActivity.class));
        DeviceBindActivity bind = bindController.get();
        waitFor(() -> IMEI.equals(text(bind, R.id.tvImei)));
        // the plate on the plate keyboard
        ViewGroup plate = bind.findViewById(R.id.plate_input_view);
        // The first cell opens the plate keyboard; each key below is one click, giving 京A12345.
        click(plate.getChildAt(0));
        for (String key : new String[]{"京", "A", "1", "2", "3", "4", "5"}) {
            click(withText(bind, key));
        }
        // the brand, series and type pickers
        click(bind, R.id.tv_carbrand);
        CarManSelCarBrandActivity brands = follow(bind, CarManSelCarBrandActivity.class);
        pick(brands, R.id.lv_list, "Audi");
        CarManSelCarSeriersActivity series = follow(brands, CarManSelCarSeriersActivity.class);
        pick(series, R.id.lv_list, "A4");
        CarManSelCarTypeActivity types = follow(series, CarManSelCarTypeActivity.class);
        pick(types, R.id.lv_list, "2020");
        // Cycles the form's lifecycle before reading the label, which joins brand, series and
        // type: Audi + A4 + 2020.
        bindController.pause().resume();
        assertEquals("AudiA42020", text(bind, R.id.tv_carbrand));

        Steps.tap(bind.findViewById(R.id.btn_add));
        // The success toast comes before the form finishes.
        waitForToast("添加新设备成功");
        assertTrue(bind.isFinishing());

        // back on the home tab the device is listed and current
        home.pause().resume();
        waitFor(() -> "京A 12345".equals(text(main, R.id.tvTitle)));
        assertEquals(IMEI, DataRepository.getInstance().getCurrentVehicle().getDeviceIMEI());
    }

    @Test
    public void scanningTheDeviceQrCodeOpensTheVehicleForm() throws Exception {
        signIn(PHONE, PASSWORD);
        ZxingScanActivity scan = open(ZxingScanActivity.class, null);
        // The QR text is a URL that carries the IMEI in its imeiNum parameter, and the app opens
        // the form for that IMEI.
        CaptureActivity.setCameraFrame(qrCode("https://app.example/bind?imeiNum=" + IMEI + "&v=1"));
        DeviceBindActivity bind = follow(scan, DeviceBindActivity.class);
        waitFor(() -> IMEI.equals(text(bind, R.id.tvImei)));
        // The SIM number comes from the seeded device, in the shown ll_vehsim row.
        assertEquals("14400000001", ((TextView) Steps.shown(shown(bind, R.id.ll_vehsim), R.id.tv_vehsim)).getText().toString());
    }

    @Test
    public void anUnknownImeiShowsTheAppsMessage() throws Exception {
        signIn(PHONE, PASSWORD);
        ZxingScanActivity scan = open(ZxingScanActivity.class, null);
        // This IMEI is not seeded, so the scanner shows its error dialog, tagged "1", and stays
        // open.
        CaptureActivity.setCameraFrame(qrCode("860000000009999"));
        waitFor(() -> scan.getString(R.string.qrcode_error_details).equals(dialogText(scan, "1", R.id.tvContent)));
        assertFalse(scan.isFinishing());
    }

    @Test
    public void aWrongPlateIsRefused() throws Exception {
        signIn(PHONE, PASSWORD);
        // Opens the form directly with the IMEI in the "qrcode" extra, without scanning.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBindActivity.class).putExtra("qrcode", IMEI);
        DeviceBindActivity bind = open(DeviceBindActivity.class, intent);
        waitFor(() -> IMEI.equals(text(bind, R.id.tvImei)));
        // Submitting before any brand is chosen is refused with the brand toast.
        click(bind, R.id.btn_add);
        assertEquals("请选择车辆品牌", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.tv_carbrand)).setText("AudiA42020");
        ViewGroup plate = bind.findViewById(R.id.plate_input_view);
        click(plate.getChildAt(0));
        // Three keys give an incomplete plate, 京A1, which the form refuses by format.
        for (String key : new String[]{"京", "A", "1"}) {
            click(withText(bind, key));
        }
        click(bind, R.id.btn_add);
        waitForToast("车牌号格式有误,请修改车牌号");
        // The refusal happens in the app; no AddVehicle request reaches the backend.
        assertFalse(backend.requests().toString().contains("AddVehicle"));
    }

    // ======================= Asking the admin for access =======================

    @Test
    public void askTheAdminForAccess() throws Exception {
        backend = StandIns.fresh(owned());
        signIn(PHONE, PASSWORD);
        ZxingScanActivity scan = open(ZxingScanActivity.class, null);
        CaptureActivity.setCameraFrame(qrCode(IMEI));
        BindActivity apply = follow(scan, BindActivity.class);
        // The title names the device and masks the middle four digits of the owner's phone.
        assertEquals("该设备【Dashcam】管理员为【139****0002】", text(apply, R.id.tvTitle));
        click(apply, R.id.cvSendApply);
        waitFor(() -> "已将申请发送给管理员授权，管理员处理后将第一时间通知您。".equals(dialogText(apply, "1", R.id.tvContent)));

        // the administrator finds it under member management on the home tab
        MainActivity3 main = signIn(OWNER, PASSWORD).get();
        waitFor(() -> "京B 54321".equals(text(main, R.id.tvTitle)));
        MemberManagerActivity members = openMemberManager(main).get();
        // The label's parent is the clickable tab that lists applications.
        click((View) withText(members, "好友申请").getParent());
        waitForText(members, "Driver");
        assertTrue(withText(members, "新的申请") != null);
    }

    // ======================= Applications and invitations =======================

    @Test
    public void theAdminApprovesAnApplication() throws Exception {
        backend = StandIns.fresh(owned());
        signIn(PHONE, PASSWORD);
        // Opens the apply screen with the extras a scan would set: objectid, objectname and the
        // owner in "name".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindActivity.class)
                .putExtra("objectid", backend.objectId(IMEI)).putExtra("objectname", "Dashcam").putExtra("name", OWNER);
        BindActivity apply = open(BindActivity.class, intent);
        click(apply, R.id.cvSendApply);
        // The application is stored once the backend state holds PHONE as its user.
        waitFor(() -> backend.state().toString().contains("\"user\":\"" + PHONE + "\""));

        MainActivity3 main = signIn(OWNER, PASSWORD).get();
        waitFor(() -> "京B 54321".equals(text(main, R.id.tvTitle)));
        MemberManagerActivity members = openMemberManager(main).get();
        // In an application row, tvBind approves it; the row then reads "已通过".
        click(row(waitForText(members, "Driver")).findViewById(R.id.tvBind));
        waitForText(members, "已通过");

        // the member now has the device on the home tab
        MainActivity3 home = signIn(PHONE, PASSWORD).get();
        waitFor(() -> "京B 54321".equals(text(home, R.id.tvTitle)));
    }

    @Test
    public void acceptAnInvitationOnTheHomeScreen() throws Exception {
        backend = StandIns.fresh(owned());
        MainActivity3 main = signIn(OWNER, PASSWORD).get();
        waitFor(() -> "京B 54321".equals(text(main, R.id.tvTitle)));
        MemberManagerActivity members = openMemberManager(main).get();
        click(shown(members, R.id.llPhone));
        InvitePhoneActivity invite = follow(members, InvitePhoneActivity.class);
        type(invite, R.id.etPhone, PHONE);
        // Waits until the typed number appears, before inviting.
        waitForText(invite, PHONE);
        click(invite, R.id.cvInvite);
        // The result dialog, tagged "1", confirms that an SMS invitation was sent.
        waitFor(() -> String.valueOf(dialogText(invite, "1", R.id.tvContent)).startsWith("已短信发送邀请通知"));

        MainActivity3 home = signIn(PHONE, PASSWORD).get();
        waitForText(home, "您的好友【Owner】邀请您查看TA的设备");
        // The invitation dialog's tvSure accepts, and the shared device becomes current.
        click(withText(home, "好友分享邀请").getRootView().findViewById(R.id.tvSure));
        waitFor(() -> "京B 54321".equals(text(home, R.id.tvTitle)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the owner's screen draws the QR picture as a phone does, to its size
    public void scanAnInviteQrCode() throws Exception {
        backend = StandIns.fresh(owned());
        MainActivity3 main = signIn(OWNER, PASSWORD).get();
        waitFor(() -> "京B 54321".equals(text(main, R.id.tvTitle)));
        MemberManagerActivity members = openMemberManager(main).get();
        click(shown(members, R.id.llqrcode));
        ImageView qr = follow(members, InviteQrcodeActivity.class).findViewById(R.id.ivQrcode);
        // Waits until the invite QR code has been drawn as a bitmap.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);

        signIn(PHONE, PASSWORD);
        ZxingScanActivity scan = open(ZxingScanActivity.class, null);
        // The owner's drawn QR bitmap becomes the camera frame, as if the invitee's phone scanned
        // the owner's screen.
        CaptureActivity.setCameraFrame(((BitmapDrawable) qr.getDrawable()).getBitmap()); // the invitee's camera on the owner's screen
        follow(scan, EmptyActivity.class);
        // Members are stored in order: the administrator first, then the new member.
        assertTrue(backend.state().toString().contains("\"members\":[\"" + OWNER + "\",\"" + PHONE + "\"]"));
    }

    // ======================= Members and invites =======================

    @Test
    public void membersAreListedAndRemoved() throws Exception {
        // PHONE already belongs to OWNER's device as a member.
        backend = StandIns.fresh(device(Seed.empty().user(OWNER, PASSWORD, "Owner"))
                .ownedBy(OWNER, "京B54321", "B01S01T01").member(PHONE).seed());
        MainActivity3 main = signIn(OWNER, PASSWORD).get();
        waitFor(() -> "京B 54321".equals(text(main, R.id.tvTitle)));
        MemberManagerActivity members = openMemberManager(main).get();
        waitForText(members, "Owner");
        // In a member row, tvBind starts the unbind; a confirm dialog asks first.
        click(row(waitForText(members, "Driver")).findViewById(R.id.tvBind));
        click(waitForText(members, "确定解除138****0001的绑定关系吗？").getRootView().findViewById(R.id.llSure));
        waitFor(() -> withText(members, "Driver") == null);
        // Only the administrator is left in the stored members.
        assertTrue(backend.state().toString().contains("\"members\":[\"" + OWNER + "\"]"));
    }

    @Test
    public void anInviteByPhoneIsListedAndDeleted() throws Exception {
        backend = StandIns.fresh(owned());
        MainActivity3 main = signIn(OWNER, PASSWORD).get();
        waitFor(() -> "京B 54321".equals(text(main, R.id.tvTitle)));
        ActivityController<MemberManagerActivity> controller = openMemberManager(main);
        MemberManagerActivity members = controller.get();
        click(shown(members, R.id.llPhone));
        InvitePhoneActivity invite = follow(members, InvitePhoneActivity.class);
        // Inviting with no number yet gives the empty-list toast.
        click(invite, R.id.cvInvite);
        assertEquals("尚未添加任何手机号码", ShadowToast.getTextOfLatestToast());
        type(invite, R.id.etPhone, PHONE);
        waitForText(invite, PHONE);
        click(invite, R.id.cvInvite);
        waitFor(() -> dialogText(invite, "1", R.id.tvContent) != null);

        // Cycling the member screen reloads it so the new invite is listed.
        controller.pause().resume();
        click((View) withText(members, "好友申请").getParent());
        View cancel = row(waitForText(members, "Driver")).findViewById(R.id.tvBind);
        // For a pending invite the same tvBind button reads cancel invite.
        assertEquals("取消邀请", ((TextView) cancel).getText().toString());
        click(cancel);
        waitFor(() -> withText(members, "Driver") == null);
        // The invite is marked deleted in the backend state, not removed.
        assertTrue(backend.state().toString().contains("\"deleted\":true"));
    }

    // ======================= Switching, editing and removing devices =======================

    static final String IMEI2 = "860000000000002";

    /** PHONE administers two devices. */
    private static Seed twoDevices() {
        // The first device has the brand type; the second, plate 京C67890, has none; both are owned
        // by PHONE.
        return device(Seed.empty()).ownedBy(PHONE, "京A12345", "B01S01T01").seed()
                .device(IMEI2).name("Second").sim("14400000002", "8986000000000000002")
                .model(7, "G4", "4G", "photo_shot").ownedBy(PHONE, "京C67890", "").seed();
    }

    /** The home tab's device menu (tap on the title). */
    private static View deviceMenu(MainActivity3 main) throws InterruptedException {
        // A click on the home title opens the device menu as a popup.
        click(shown(main, R.id.tvTitle));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    private static View rowOf(View list, String text) throws InterruptedException {
        // Waits for the text, then returns the row that holds it.
        waitFor(() -> withText(list, text) != null);
        return row(withText(list, text));
    }

    @Test
    public void pickAnotherDeviceFromTheHomeMenu() throws Exception {
        backend = StandIns.fresh(twoDevices());
        MainActivity3 main = signIn(PHONE, PASSWORD).get();
        waitFor(() -> "京A 12345".equals(text(main, R.id.tvTitle)));
        click(rowOf(deviceMenu(main), "京C 67890"));
        waitFor(() -> "京C 67890".equals(text(main, R.id.tvTitle)));
        assertEquals(IMEI2, DataRepository.getInstance().getCurrentVehicle().getDeviceIMEI());
        // The choice is saved under KEY_SELECTED_VEHICLE_OBJECT_ID as the device's object id in
        // string form.
        assertEquals(String.valueOf(backend.objectId(IMEI2)), SPUtils.getString("KEY_SELECTED_VEHICLE_OBJECT_ID"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words as wide as on a phone: the rename field holds the name
    public void viewAndEditTheVehicle() throws Exception {
        backend = StandIns.fresh(twoDevices());
        MainActivity3 main = signIn(PHONE, PASSWORD).get();
        waitFor(() -> "京A 12345".equals(text(main, R.id.tvTitle)));
        // The row's ivChange opens the vehicle details for that device.
        click(rowOf(deviceMenu(main), "京A 12345").findViewById(R.id.ivChange));
        CarInfoActivity info = follow(main, CarInfoActivity.class);
        // Details show the plate as stored, with no space.
        assertEquals("京A12345", text(info, R.id.tv_carnum));
        assertEquals(IMEI, text(info, R.id.tv_imei));
        assertEquals("AudiA42020", text(info, R.id.tv_carbrand));

        // the device card draws the IMEI's QR code at the card's size
        click(info, R.id.cvQrcode);
        DeviceMsgActivity card = follow(info, DeviceMsgActivity.class);
        ImageView qr = card.findViewById(R.id.ivQrcode);
        // Waits until the QR bitmap has been drawn at the image view's set width.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == qr.getLayoutParams().width);
        click(card, R.id.llDeviceName); // 记录仪名称
        // The rename dialog is the fragment tagged "1"; its text field is et_pwd1.
        TextView name = card.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.et_pwd1);
        name.setText("我的行车记录仪");
        Steps.holdsText(name);
        Steps.tap(name.getRootView().findViewById(R.id.tvSure));
        waitFor(() -> "我的行车记录仪".equals(text(card, R.id.tvDeviceName)));

        click(info, R.id.send);
        DeviceBindActivity edit = follow(info, DeviceBindActivity.class);
        waitFor(() -> "AudiA42020".equals(text(edit, R.id.tv_carbrand)));
        type(edit, R.id.et_vehshell, "LFV123");
        click(edit, R.id.btn_add);
        waitForToast("修改设备信息成功");
        // The edit form closes with result code 106 after a successful change.
        assertEquals(106, shadowOf(edit).getResultCode());
        // devices[0] is the first seeded device, whose frame number was edited.
        assertEquals("LFV123", backend.state().getAsJsonArray("devices").get(0).getAsJsonObject().get("frame").getAsString());
    }

    @Test
    public void removeADevice() throws Exception {
        backend = StandIns.fresh(twoDevices());
        MainActivity3 main = signIn(PHONE, PASSWORD).get();
        waitFor(() -> "京A 12345".equals(text(main, R.id.tvTitle)));
        click(rowOf(deviceMenu(main), "京A 12345").findViewById(R.id.ivDelete));
        // Unbinding asks for confirmation first, naming the plate without a space.
        click(waitForText(main, "确定解除与京A12345的绑定关系吗？").getRootView().findViewById(R.id.llSure));
        waitForToast("删除设备成功");
        // With the first device removed, the remaining one becomes current.
        waitFor(() -> "京C 67890".equals(text(main, R.id.tvTitle)));
        assertTrue(withText(deviceMenu(main), "京A 12345") == null);
        // The device record stays in the backend with its name and plate; only its members are
        // emptied.
        assertTrue(backend.state().toString().contains("\"imei\":\"" + IMEI + "\",\"name\":\"Dashcam\",\"plate\":\"京A12345\""));
        assertEquals(0, backend.state().getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("members").size());
    }

    /** The home tab's scan menu, "成员管理". */
    private static ActivityController<MemberManagerActivity> openMemberManager(MainActivity3 main) throws InterruptedException {
        // The scan icon opens the home menu with the member-management entry.
        click(shown(main, R.id.iv_scan));
        // The menu is checked to have no cancel entry before member management is picked.
        assertTrue("the menu has no 取消", withText(waitForText(main, "成员管理").getRootView(), "取消") == null);
        clickRow(main, "成员管理");
        // Started with a controller so tests can cycle its lifecycle to reload the lists.
        return Steps.start(MemberManagerActivity.class, Steps.waitForStart(main, MemberManagerActivity.class));
    }
}
