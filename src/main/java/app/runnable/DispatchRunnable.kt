/*
 * Runs one of several deferred actions chosen by kind, against a target cast to the type that kind
 * expects. The short branches start a ContextTask on a new executor, finish an activity, focus the
 * login username field with the keyboard, or delegate to PendingUpdate, ScheduledWork or
 * InputField. Any other kind loads an emoji font: it fetches fonts, builds a typeface and an
 * EmojiMetadata from the mapped font file inside trace sections, then reports the outcome through
 * config.h under the lock on config.d and calls config.b().
 */
package app.runnable

import android.content.Context
import android.os.Trace
import android.view.inputmethod.InputMethodManager
import app.binding.ActivityLoginBinding
import callbacks.PendingUpdate
import com.torlator.csmandroid.ui.login.LoginActivity
import emoji.EmojiMetadata
import fonts.FontFileMapper
import fonts.TypefaceFactory
import parsing.BufferParser
import scheduling.ScheduledWork
import tasks.ContextTask
import tracing.TraceSupport
import widget.InputField
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A new executor is created on every run, with no core threads, at most one
                // thread, no keep-alive and an unbounded queue. The task therefore runs off the
                // calling thread, and that thread can exit once the queue is empty.
                val executor = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                executor.execute(ContextTask(target as Context, 1))
            }
            1 -> {
                val activity = (target as com.journeyapps.barcodescanner.b_2).a
                activity.finish()
            }
            2 -> {
                val fragment = target as ScheduledWork
                fragment.perform()
            }
            3 -> {
                val activity = target as LoginActivity
                val binding = activity.getBinding() as ActivityLoginBinding
                val context = binding.etUsername.context
                val editText = binding.etUsername
                // requestFocus has no effect on a view that is not focusable, so both focus flags
                // are set first; showSoftInput then raises the keyboard for the focused field.
                editText.setFocusable(true)
                editText.setFocusableInTouchMode(true)
                editText.requestFocus()
                val imm = context.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(editText, 0)
            }
            4 -> {
                val alert = target as PendingUpdate
                PendingUpdate.execute(alert)
            }
            5 -> {
                val field = target as InputField
                field.refreshState(true)
            }
            else -> {
                val config = target as androidx.emoji2.text.e_2.b_2
                // If config.h is null when checked under the lock, the run returns without
                // fetching anything.
                synchronized(config.d) {
                    if (config.h == null) return
                }
                try {
                    val result = config.d()
                    val code = result.resultCode
                    if (code == 2) {
                        synchronized(config.d) { }
                    }
                    // Any non-zero result code aborts with a RuntimeException naming the code,
                    // which the outer catch passes to h's a.
                    if (code != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($code)")
                    }
                    val metadataRepo: EmojiMetadata
                    // Trace sections stay balanced on every path. On success the inner section
                    // ends, then the outer one. An inner failure ends the inner section before
                    // rethrowing, and the outer catch ends the outer section.
                    try {
                        val disabled = TraceSupport.isEnabledMethod
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createFromFonts(config.a, arrayOf(result), 0)
                        val buffer = FontFileMapper.mapFile(config.a, result.uri)
                        // A null mapped buffer or a null typeface is treated as a failure.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            metadataRepo = EmojiMetadata(typeface, BufferParser.parse(buffer))
                        } catch (t: Throwable) {
                            val disabled2 = TraceSupport.isEnabledMethod
                            Trace.endSection()
                            throw t
                        }
                        Trace.endSection()
                    } catch (t: Throwable) {
                        val disabled = TraceSupport.isEnabledMethod
                        Trace.endSection()
                        throw t
                    }
                    Trace.endSection()
                    // On success the metadata goes to h's b under the lock. A throwable from that
                    // call or from config.b() still lands in the catch below, so a can be called
                    // after b.
                    synchronized(config.d) {
                        val callback = config.h
                        callback?.b(metadataRepo)
                    }
                    config.b()
                } catch (t: Throwable) {
                    synchronized(config.d) {
                        val callback = config.h
                        callback?.a(t)
                    }
                    config.b()
                }
            }
        }
    }
}
