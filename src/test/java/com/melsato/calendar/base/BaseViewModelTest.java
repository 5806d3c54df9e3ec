/*
 * Drives CalendarViewModel's memo requests and watches its default UI events. Toasts are gathered
 * into a list, dismissals are counted, and each request's LiveData is observed into its own list.
 * The steps share the database, so their order matters: the empty table gives the failure, the
 * added memo gives the data, and the unsaved memo gives the exception.
 */
package com.melsato.calendar.base;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.bean.MemorandumEntity;
import com.melsato.calendar.db.memorandum.MemorandumDB;
import com.melsato.calendar.ui.calendar.viewmodel.CalendarViewModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import static org.junit.Assert.*;

/** launchOnlyResult's three ends, through the memo view model: data, a failure code, an exception. */
public class BaseViewModelTest extends AppTest {
    private final CalendarViewModel vm = new CalendarViewModel();
    private final List<String> toasts = new ArrayList<>();
    private int dialogsClosed;

    @Test
    public void successFailureCodeAndException() {
        // observeForever needs no lifecycle owner; posted values arrive when waitUntil runs the
        // main looper.
        vm.getDefUI().getToastEvent().observeForever(toasts::add);
        vm.getDefUI().getDismissDialog().observeForever(v -> dialogsClosed++);

        // No memo yet: the model answers 1008, which reaches the error path (null) with its message.
        List<Object> results = collect(vm.requestMemorandumList(true));
        waitUntil(() -> results.size() == 1 && dialogsClosed == 1);
        assertNull(results.get(0));
        assertEquals(List.of("暂无数据"), toasts);

        MemorandumDB.getInstance().addMemorandum(new MemorandumEntity(null, "买菜", "2024.03.05 周二"));
        List<Object> rows = collect(vm.requestMemorandumList(false));
        waitUntil(() -> rows.size() == 1);
        // The list holds the single memo added above.
        assertEquals("买菜", ((List<MemorandumEntity>) rows.get(0)).get(0).getContent());

        // A memo never saved has no id: deleting it throws, which is handled as an unknown error.
        List<Object> deleted = collect(vm.deleteMemorandum(new MemorandumEntity()));
        waitUntil(() -> toasts.size() == 2 && dialogsClosed == 2);
        assertEquals("未知错误", toasts.get(1));
        // On an exception, no value reaches the request's LiveData, and the stored memo stays.
        assertTrue(deleted.isEmpty());
        assertEquals(1, MemorandumDB.getInstance().getMemorandumLists().size());
    }

    private static List<Object> collect(MutableLiveData<?> data) {
        // Observed forever, so every value the LiveData takes lands in the list in order.
        List<Object> out = new ArrayList<>();
        data.observeForever(out::add);
        return out;
    }
}
