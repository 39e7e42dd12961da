@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paging

import analytics.AnalyticsLogger
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.room.coroutines.RawConnectionAccessor
import app.paging.a2_2
import app.paging.j_2
import app.paging.k2_2
import app.paging.x2_2
import app.paging.z2_2
import com.google.android.gms.internal.ads.rz0
import com.google.android.gms.internal.ads.sz0
import com.google.android.gms.internal.ads.uz0
import com.google.android.gms.internal.ads.yr1
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.service.BluetoothClientService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.dialog.SelectedFilesFragment
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import com.telrilio.filetransfer.ui.fragment.DashboardFragment
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment
import crash.CrashReporter
import dialogs.ClientConnectDialogRef
import dialogs.ServerConnectDialogRef
import measurement.v3_2
import files.FileExtensions
import `j$`.util.DesugarCollections
import java.io.File
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import logging.AppLogger
import toast.ToastUtils
import app.util.AppUtils
import app.filepicker.ApkFilterViewModel
import app.filepicker.ApkViewModel
import app.filepicker.FilePickerViewModel

/**
 * Suspend lambda body shared by several call sites; [caseId] picks the body,
 * [receiver] and [arg] carry the values it works on.
 */
class SuspendTask private constructor(
    val caseId: Int,
    var receiver: Any?,
    val arg: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    constructor(caseId: Int, arg: Any?, completion: Continuation<Any?>?) :
        this(caseId, null, arg, completion)

    constructor(receiver: Any?, arg: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(caseId, receiver, arg, completion)

    constructor(completion: Continuation<Any?>?, block: Function1<*, *>) :
        this(15, null, block, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseId) {
        // These bodies take their receiver from the call instead of the capture.
        1, 2, 4, 15 -> SuspendTask(caseId, value, arg, completion as Continuation<Any?>)
        else -> SuspendTask(caseId, receiver, arg, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = when (caseId) {
        0 -> {
            result.getOrThrow()
            val lists = receiver as k2_2
            val oldList = lists.c
            val newList = lists.b
            val diffCallback = (arg as j_2).a
            val oldPadded = oldList as a2_2
            val diffResult = k2.c_2.c(z2_2(oldList, newList, diffCallback, oldPadded.b, newList.b))
            // True when at least one old position still maps to a new one.
            val hasOverlap = (0 until oldPadded.b).any { diffResult.a(it) != -1 }
            x2_2(diffResult, hasOverlap)
        }

        1 -> {
            result.getOrThrow()
            val builder: yr1 = (receiver as uz0).r() as sz0
            DesugarCollections.unmodifiableMap((builder.E as uz0).A())
            val key = arg as String
            builder.b()
            (builder.E as uz0).D().remove(key)
            builder.d() as uz0
        }

        2 -> {
            result.getOrThrow()
            val builder: yr1 = (receiver as uz0).r() as sz0
            DesugarCollections.unmodifiableMap((builder.E as uz0).A())
            val entry = arg as rz0
            val queryId = entry.C()
            builder.b()
            (builder.E as uz0).D().put(queryId, entry)
            builder.d() as uz0
        }

        4 -> {
            result.getOrThrow()
            throw NullPointerException()
        }

        5 -> {
            val f = arg as ClientConnectDialogRef
            result.getOrThrow()
            try {
                val socket = (receiver as Network).getSocketFactory().createSocket()
                val ctx = f.activity
                if (ctx is MainActivity) {
                    try {
                        val svc = ctx.getClientService()
                        svc.establish(socket, true)
                    } catch (e: Exception) {
                        socket.close()
                        throw e
                    }
                } else {
                    socket.close()
                }
                if (f.v()) {
                    ToastUtils.show(com.telrilio.filetransfer.R(), "Connection Successful")
                    f.Z()
                }
            } catch (e: Exception) {
                CrashReporter.instance().record(e)
                e.printStackTrace()
            }
            Unit
        }

        6 -> {
            result.getOrThrow()
            val f = receiver as SelectedFilesFragment
            val b = f.binding
            (b.title as TextView).setText(f.getString(R.string.selected_files) + " (" + arg as String + ")")
            Unit
        }

        7 -> {
            result.getOrThrow()
            val f = receiver as ServerConnectDialogRef
            val iv = f.binding?.image
            if (iv != null) {
                iv.setImageBitmap(arg as Bitmap)
                Unit
            } else {
                null
            }
        }

        8 -> {
            result.getOrThrow()
            val f = receiver as ConnectedDataFragment
            val adapter = f.adapter
            val newList = arg as ArrayList<Any?>
            val differ = adapter.differ as k2.f_2
            val updateCallback = differ.a
            val gen = ++differ.g
            val currentList = differ.e
            // Submit the new list: fill directly when empty, otherwise diff in the background.
            if (newList !== currentList) {
                if (currentList == null) {
                    differ.e = newList
                    differ.f = DesugarCollections.unmodifiableList(newList)
                    updateCallback.e(0, newList.size)
                    val it = differ.d.iterator()
                    if (it.hasNext()) {
                        throw i0.s_2.f(it)
                    }
                } else {
                    (differ.b.E as Executor).execute(v3_2(differ, currentList, newList, gen))
                }
            }
            Unit
        }

        11 -> {
            result.getOrThrow()
            val f = receiver as SearchDeviceFragment
            f.showConnectDialog(arg as String)
            Unit
        }

        12 -> {
            result.getOrThrow()
            val viewModel = receiver as ApkViewModel
            val repo = viewModel.repository
            val newValue = arg as ArrayList<*>
            repo.update(newValue)
            Unit
        }

        13 -> {
            result.getOrThrow()
            val viewModel = receiver as ApkFilterViewModel
            val repository = viewModel.repository
            val newValue = arg as ArrayList<*>
            repository.update(newValue)
            Unit
        }

        14 -> {
            result.getOrThrow()
            val viewModel = receiver as FilePickerViewModel
            val repository = viewModel.repository

            repository.update((arg as Ref.ObjectRef<*>).element)
            Unit
        }

        else -> {
            result.getOrThrow()
            val accessor = receiver as RawConnectionAccessor
            val raw = accessor.rawConnection
            val block = arg as Function1<Any?, Any?>
            block.invoke(raw)
        }
    }
}
