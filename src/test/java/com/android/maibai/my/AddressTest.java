/*
 * Covers the address list (MyAddressActivity) and the add/edit form (AddAddressActivity) against a
 * Shop fixture made before each test; the fixture stores addresses and returns them through
 * addresses(). open() builds the list and returns once its adapter counts as many rows as Shop
 * holds. row() lays out a RecyclerView so a row's view can be read, and DegreeTest reuses it. The
 * list tests cover setting the default, deleting after confirmation, and picking an address for
 * order confirmation; the form tests drive the three-level area picker, the field checks, and
 * saving a new or edited address.
 */
package com.android.maibai.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.product.ConfirmAnOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Made anew before each test. Its address() calls seed records, and addresses() reads back
     * what was saved.
     */
    private Shop shop;

    @Before
    public void signIn() {
        shop = new Shop();
    }

    /** The row's view at the position, laid out. */
    static View row(RecyclerView rv, int position) {
        // RecyclerView binds rows only during layout, so measuring at exactly 1080 x 1920 and
        // laying out first gives holders for the rows that fit. A position below that height has
        // no holder, and the next line then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private MyAddressActivity open(Intent intent) {
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class, intent).setup().get();
        RecyclerView rv = activity.rvListView;
        // With no addresses, the count to reach is 0.
        Ui.until(() -> rv.getAdapter().getItemCount() == shop.addresses().size());
        return activity;
    }

    @Test
    public void myAddressesListAndTheRowMakesTheOnlyDefault() {
        // The second argument is the isDefault flag, so 张三 starts as the default.
        shop.address("张三", 1);
        shop.address("李四", 0);
        MyAddressActivity activity = open(null);
        View second = row(activity.rvListView, 1);
        assertEquals("李四", text(second, R.id.tv_name));
        // The row joins the province, city, district and street with no separators.
        assertEquals("北京市北京市朝阳区建国路1号", text(second, R.id.tv_address));
        assertEquals("设为默认", text(second, R.id.tv_default));

        // The labels switch on the tap itself, before the server answers, while the stored flags
        // are awaited below; only one address stays default.
        Ui.click(second.findViewById(R.id.ll_checked_dafult_address));
        assertEquals("设为默认", text(row(activity.rvListView, 0), R.id.tv_default));
        assertEquals("默认地址", text(row(activity.rvListView, 1), R.id.tv_default));
        Ui.until(() -> shop.addresses().get(1).getAsJsonObject().get("isDefault").getAsInt() == 1);
        assertEquals(0, shop.addresses().get(0).getAsJsonObject().get("isDefault").getAsInt());

        // Opened from the My tab, a row tap picks nothing.
        Ui.click(row(activity.rvListView, 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAsksFirstThenReloadsTheList() {
        shop.address("张三", 1);
        shop.address("李四", 0);
        MyAddressActivity activity = open(null);
        // The delete link only opens a confirmation, so nothing is removed yet.
        Ui.click(row(activity.rvListView, 0).findViewById(R.id.tv_delect));
        assertEquals(2, shop.addresses().size());

        // tv_right confirms, and the list is then reloaded from the server.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        Ui.until(() -> activity.rvListView.getAdapter().getItemCount() == 1);
        assertEquals("李四", text(row(activity.rvListView, 0), R.id.tv_name));
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // The server made the remaining address the default.
        assertEquals("默认地址", text(row(activity.rvListView, 0), R.id.tv_default));
    }

    @Test
    public void orderConfirmationPicksAnAddress() {
        shop.address("张三", 1);
        shop.address("李四", 0);
        // As ConfirmAnOrderActivity opens it to switch the address.
        Intent intent = new Intent().putExtra(MyAddressActivity.ENTRY_FROM, MyAddressActivity.ENTRY_FROM_SWITCH_ADDRESS);
        MyAddressActivity activity = open(intent);
        Ui.click(row(activity.rvListView, 1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MyAddressModel picked = (MyAddressModel) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ConfirmAnOrderActivity.SWITCH_ADDRESS_KEY);
        assertEquals("李四", picked.getName());
    }

    /** Taps the picker's row with the name, once the list shows it. */
    private static void pick(PopupWindow window, String name) {
        RecyclerView list = window.getContentView().findViewById(R.id.listview);
        // The condition clicks the matching row and returns true, so the click happens once, the
        // first time the name is shown. Each check lays the list out again through row().
        Ui.until(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (name.equals(text(row(list, i), R.id.tv_name))) {
                    Ui.click(row(list, i));
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void addPicksTheAreaAndSaves() {
        MyAddressActivity list = open(null);
        Ui.click(list.findViewById(R.id.btn_add_address));
        // The shadow records started activities instead of launching them, so the add button's
        // intent is taken from it and used to build AddAddressActivity.
        Intent next = shadowOf(list).getNextStartedActivity();
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class, next).setup().get();
        activity.etName.setText("王五");
        activity.etPhone.setText("13912345678");
        activity.etLocationDetail.setText("科技园1号");
        // Tapping this row ticks the default box, so the saved isDefault is 1.
        Ui.click(activity.findViewById(R.id.rl_set_default_address));
        Ui.click(activity.findViewById(R.id.rl_city));
        // The picker is the newest popup the application shadow has seen.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Each pick moves the list to the next level: province, then city, then district, after
        // which the window closes.
        pick(window, "广东省");
        pick(window, "深圳市");
        pick(window, "南山区");
        assertFalse(window.isShowing());
        // The three picked names are joined with hyphens.
        assertEquals("广东省-深圳市-南山区", activity.etProvince.getText().toString());

        Ui.click(activity.mBtnCommit);
        Ui.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new address is the only one, at index 0, and it stores the district as regionName.
        JsonObject saved = shop.addresses().get(0).getAsJsonObject();
        assertEquals("王五", saved.get("name").getAsString());
        assertEquals("南山区", saved.get("regionName").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());
    }

    @Test
    public void pickerProvinceTabGoesBackToItsCities() {
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        Ui.click(activity.findViewById(R.id.rl_city));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick(window, "广东省");
        pick(window, "广州市");
        RecyclerView list = window.getContentView().findViewById(R.id.listview);
        // After Guangzhou is picked, the list must show exactly one district row, 天河区, before the
        // tabs are read.
        Ui.until(() -> list.getAdapter().getItemCount() == 1 && "天河区".equals(text(row(list, 0), R.id.tv_name)));
        RadioButton city = window.getContentView().findViewById(R.id.rb_city);
        assertEquals("广州市", city.getText().toString());

        // The province tab clears the city tab and lists the province's cities again, so a
        // different city can be picked.
        Ui.click(window.getContentView().findViewById(R.id.rb_province));
        assertEquals("", city.getText().toString());
        pick(window, "深圳市");
        pick(window, "南山区");
        assertEquals("广东省-深圳市-南山区", activity.etProvince.getText().toString());

        // Reopened, the picker starts again at the province.
        Ui.click(activity.findViewById(R.id.rl_city));
        RadioButton province = window.getContentView().findViewById(R.id.rb_province);
        assertEquals("请选择", province.getText().toString());
        pick(window, "上海市");
        assertEquals("上海市", province.getText().toString());
    }

    @Test
    public void addChecksTheFormFieldByField() {
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each commit stops at the first failing field: the name, then a phone, then a valid phone
        // number (12345 fails), then the address.
        Ui.click(activity.mBtnCommit);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        activity.etName.setText("王五");
        Ui.click(activity.mBtnCommit);
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        activity.etPhone.setText("12345");
        Ui.click(activity.mBtnCommit);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        activity.etPhone.setText("13912345678");
        Ui.click(activity.mBtnCommit);
        assertEquals("请填写收获地址", ShadowToast.getTextOfLatestToast());
        // No failed check finishes the form or saves a record.
        assertFalse(activity.isFinishing());
        assertEquals(0, shop.addresses().size());
    }

    @Test
    public void editShowsTheAddressAndSavesIt() {
        shop.address("张三", 1);
        MyAddressActivity list = open(null);
        // The edit link's intent carries the address, so the form opens titled 编辑地址 with its
        // region and default tick filled in.
        Ui.click(row(list.rvListView, 0).findViewById(R.id.tv_edit));
        Intent next = shadowOf(list).getNextStartedActivity();
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class, next).setup().get();
        assertEquals("编辑地址", activity.topbar.tv_title.getText().toString());
        assertEquals("北京市-北京市-朝阳区", activity.etProvince.getText().toString());
        assertTrue(activity.checkBox.isChecked());

        activity.etName.setText("张三丰");
        // Only the name changes, and the record at index 0 is updated in place rather than added.
        Ui.click(activity.mBtnCommit);
        Ui.until(activity::isFinishing);
        assertEquals("张三丰", shop.addresses().get(0).getAsJsonObject().get("name").getAsString());

        // Returning RESULT_OK to the list makes it reload and show the new name.
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
        Ui.until(() -> "张三丰".equals(text(row(list.rvListView, 0), R.id.tv_name)));
    }
}
