/*
 * Exercises the smaller library pieces under Robolectric. It covers building, searching, shrinking
 * and folding execution contexts, turning pair lists into maps and copying array ranges, and
 * loading typefaces through a fake content provider and delivering results through dispatch
 * runnables. It also covers passing emoji init and bottom-sheet state on, the text field end-icon
 * actions, and releasing a mutex when a wait is cancelled. Each test builds its own objects and
 * shares nothing with the others except the main looper.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.InitCallback;

import app.collections.CollectionUtilsKt;
import app.collections.EmptyMap;
import app.coroutine.context.AbstractElement;
import app.coroutine.context.ContextFolder;
import app.coroutine.context.ContextKey;
import app.coroutine.context.ContinuationInterceptor;
import app.coroutine.context.EmptyContext;
import app.coroutine.context.ExecutionContext;
import app.dispatch.BottomSheetStateRunnable;
import app.dispatch.DispatchRunnable;
import app.dispatch.TypefaceLoader;
import app.dispatch.TypefaceResult;
import app.ui.ConnectivityCheckHandler;
import app.ui.ViewActionListener;

import base.Common;
import base.Pair;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.CallbackHolder;

import coroutines.RootJob;

import dispatchers.HandlerDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.internal.ThreadState;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexWaiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.InterceptorKey;
import textfield.ClearTextDelegate;
import textfield.IconClickDelegate;
import textfield.PasswordToggleDelegate;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * An element whose printed form is just its name, so a context's string shows element order
     * directly.
     */
    static class Named extends AbstractElement {
        final String name;

        Named(ContextKey key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Registers under the interceptor key so the tests can check where contexts place an
     * interceptor.
     */
    static final class Interceptor extends Named implements ContinuationInterceptor {
        Interceptor() {
            super(InterceptorKey.INSTANCE, "D");
        }
    }

    @Test
    public void contextsCombineLookUpRemoveAndFold() {
        // Each anonymous key is a separate object, and keys compare by reference, so A and B never
        // collide.
        ContextKey keyA = new ContextKey() {};
        ContextKey keyB = new ContextKey() {};
        Named a = new Named(keyA, "A");
        Named b = new Named(keyB, "B");
        ExecutionContext ab = a.plus(b);
        assertSame(a, ab.get(keyA));
        assertSame(b, ab.get(keyB));
        // Printing folds oldest first, so the element added first is listed first.
        assertEquals("[A, B]", ab.toString());
        // Removing B from a two-element chain collapses to the element A itself, not a one-node
        // chain.
        assertSame(a, ab.minusKey(keyB));
        assertSame(EmptyContext.INSTANCE, a.minusKey(keyA));
        // Combining with the empty context on either side returns the other operand, the very same
        // instance.
        assertSame(ab, EmptyContext.INSTANCE.plus(ab));
        assertSame(a, a.plus(EmptyContext.INSTANCE));
        // Folding from 0 and adding one per element visits each element once, giving 2.
        assertEquals(2, ab.fold(0, (count, element) -> (Integer) count + 1));
        // Adding an element whose key is already present drops the old one and puts the new one at
        // the newest end, giving B then A2.
        assertEquals("[B, A2]", ab.plus(new Named(keyA, "A2")).toString());
        // The interceptor D ends up last whatever order the elements were added in.
        assertEquals("[A, B, D]", new Interceptor().plus(a).plus(b).toString());
        assertEquals("[A, D]", a.plus(new Interceptor()).toString());

        // ACCUMULATE joins its two arguments into a context; for these inputs, the other four
        // operations hand back the accumulator they were given.
        assertEquals("[A, B]", ContextFolder.ACCUMULATE.invoke(a, b).toString());
        assertEquals(true, ContextFolder.KEEP_FLAG.invoke(true, a));
        assertSame(b, ContextFolder.KEEP_VALUE.invoke(b, a));
        assertNull(ContextFolder.CLEAR_STATE.invoke(null, a));
        ThreadState state = new ThreadState();
        assertSame(state, ContextFolder.KEEP_STATE.invoke(state, a));

        // Builds a scope from a root job and the immediate main dispatcher, and each is then found
        // again by its own key.
        RootJob job = new RootJob(null);
        HandlerDispatcher main = new HandlerDispatcher(new Handler(Looper.getMainLooper()), false);
        ExecutionContext scope = main.immediate.plus(job);
        assertSame(job, scope.get(RootJob.KEY));
        assertSame(main.immediate, scope.get(InterceptorKey.INSTANCE));
        assertTrue(scope.toString().endsWith(main.immediate + "]"));
    }

    @Test
    public void pairsBecomeMapsAndArrayRangesCopy() {
        // An empty list gives the shared EmptyMap instance rather than a new map.
        assertSame(EmptyMap.INSTANCE, CollectionUtilsKt.listToMap(new ArrayList()));
        ArrayList pairs = new ArrayList(Arrays.asList(new Pair("k", 1)));
        assertEquals(Map.of("k", 1), CollectionUtilsKt.listToMap(pairs));
        pairs.add(new Pair("j", 2));
        pairs.add(new Pair("a", 3));
        // Keys keep the list's insertion order k, j, a rather than any sorted order.
        assertEquals(Arrays.asList("k", "j", "a"), new ArrayList(CollectionUtilsKt.listToMap(pairs).keySet()));

        Object[] source = {1, 2, 3};
        Object[] all = new Object[3];
        // The mask 2 | 4 | 8 marks the three numeric arguments as defaulted, so the 9s are ignored
        // and the whole array is copied from the start.
        CollectionUtilsKt.copyArrayRange$default(source, all, 9, 9, 9, 2 | 4 | 8);
        assertArrayEquals(source, all);
        Object[] part = new Object[3];
        // With mask 0 every argument counts: destination offset 1, start 1, end 3. Elements 2 and
        // 3 land at indices 1 and 2, and index 0 stays null.
        CollectionUtilsKt.copyArrayRange$default(source, part, 1, 1, 3, 0);
        assertArrayEquals(new Object[] {null, 2, 3}, part);
    }

    /**
     * A fake font provider. Every query returns one row whose second column is a status chosen by
     * the first selection argument: 1 for Missing, -7 for Broken and 0 otherwise. Every file open
     * returns a freshly written four-byte temp file.
     */
    public static final class FontProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Uses the caller's projection, so the two-value row below only fits a two-column
            // request.
            MatrixCursor cursor = new MatrixCursor(columns);
            int code = args[0].equals("Missing") ? 1 : args[0].equals("Broken") ? -7 : 0;
            cursor.addRow(new Object[] {1, code});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File font = File.createTempFile("font", ".ttf");
                try (FileOutputStream out = new FileOutputStream(font)) {
                    out.write(new byte[] {0, 1, 0, 0});
                }
                return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // Wraps the checked exception, because openFile may not throw IOException.
                throw new IllegalStateException(e);
            }
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Records typefaces and failure reasons in arrival order, so one list checks the whole
     * delivery sequence.
     */
    static class Recorder extends Common {
        final List<Object> results = new ArrayList<>();

        Recorder() {
            super(0);
        }

        @Override
        public void onTypefaceReady(Typeface typeface) {
            results.add(typeface);
        }

        @Override
        public void onTypefaceFailed(int reason) {
            results.add(reason);
        }
    }

    @Test
    public void fontsLoadFromProviderAndResultsAreDelivered() {
        // Registers the fake under the authority the requests name, so requests to any other
        // authority find no provider.
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        android.content.Context context = RuntimeEnvironment.getApplication();
        TypefaceResult loaded = TypefaceLoader.loadFontTypeface("Sans", context, new FontRequest("fonts.test", "Sans"), Typeface.BOLD);
        assertEquals(0, loaded.result);
        assertNotNull(loaded.typeface);
        // Loading Sans again, even from an authority nothing serves, is expected to give back the
        // same typeface, keyed by the first argument.
        assertSame(loaded.typeface, TypefaceLoader.loadFontTypeface("Sans", context, new FontRequest("none", "Sans"), 0).typeface);
        // Provider status 1 comes through as the result unchanged.
        assertEquals(1, TypefaceLoader.loadFontTypeface("Missing", context, new FontRequest("fonts.test", "Missing"), 0).result);
        // Provider status -7 is reported as -3.
        assertEquals(-3, TypefaceLoader.loadFontTypeface("Broken", context, new FontRequest("fonts.test", "Broken"), 0).result);
        // An authority with no provider and no earlier load gives -1.
        assertEquals(-1, TypefaceLoader.loadFontTypeface("Other", context, new FontRequest("none", "Other"), 0).result);

        Recorder callback = new Recorder();
        CallbackHolder holder = new CallbackHolder(callback);
        new DispatchRunnable(null, holder, loaded.typeface, 0).run();
        // Delivers the failure reason -3 to the same holder's callback, after the typeface.
        new BottomSheetStateRunnable(-3, 0, null, holder).run();
        new DispatchRunnable(null, (concurrent.Consumer) callback.results::add, "given", 1).run();
        Handler main = new Handler(Looper.getMainLooper());
        new DispatchRunnable(main, (java.util.concurrent.Callable) () -> "called", (concurrent.Consumer) callback.results::add, 2).run();
        // A callable that throws delivers null to the consumer, which is the last entry expected
        // below.
        new DispatchRunnable(main, (java.util.concurrent.Callable) () -> { throw new IOException(); }, (concurrent.Consumer) callback.results::add, 2).run();
        // Drains the main looper so anything posted to it has run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(loaded.typeface, -3, "given", "called", null), callback.results);
    }

    @Test
    public void emojiCallbacksAndBottomSheetStateAreHandedOn() {
        List<String> told = new ArrayList<>();
        InitCallback callback = new InitCallback() {
            @Override
            public void onInitialized() {
                told.add("initialized");
            }
        };
        // The three runnables together are expected to notify three times, with two of them
        // holding the same callback twice.
        new BottomSheetStateRunnable(callback, 1).run();
        new BottomSheetStateRunnable(2, new ArrayList(Arrays.asList(callback, callback))).run();
        new BottomSheetStateRunnable(1, new ArrayList(Arrays.asList(callback, callback))).run();
        assertEquals(3, told.size());
        // A null callback list is rejected when the runnable is built, not when it runs.
        assertThrows(NullPointerException.class, () -> new BottomSheetStateRunnable((List) null, 1, null));

        BottomSheetBehavior behavior = new BottomSheetBehavior();
        // The runnable is expected to set the behavior's state to 4, which is read back through
        // its state field.
        new BottomSheetStateRunnable(4, 2, behavior, new View(RuntimeEnvironment.getApplication())).run();
        assertEquals(4, behavior.state);
    }

    @Test
    public void textFieldEndIconsClearShowDropdownAndTogglePassword() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        View icon = new View(activity);
        field.setText("typed");
        // Clearing empties the field and hides the icon that was clicked.
        new ViewActionListener(1, new ClearTextDelegate(field, icon)).onClick(icon);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());

        AutoCompleteTextView dropdown = new AutoCompleteTextView(activity);
        dropdown.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"台北", "台中"}));
        FrameLayout root = new FrameLayout(activity);
        root.addView(dropdown);
        // The dropdown is attached to a shown window first, since its popup needs an attached
        // anchor to appear.
        activity.setContentView(root);
        ViewActionListener showHide = new ViewActionListener(2, new IconClickDelegate(dropdown));
        // Clicking the same listener twice opens the popup and then closes it.
        showHide.onClick(icon);
        assertTrue(dropdown.isPopupShowing());
        showHide.onClick(icon);
        assertFalse(dropdown.isPopupShowing());

        EditText password = new EditText(activity);
        password.setText("secret");
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor is placed mid-text to check that toggling keeps the selection at 3.
        password.setSelection(3);
        ViewActionListener toggle = new ViewActionListener(3, new PasswordToggleDelegate(password, icon));
        // The first click reveals the text and activates the icon; the second click restores
        // masking and deactivates it.
        toggle.onClick(icon);
        assertNull(password.getTransformationMethod());
        assertEquals(3, password.getSelectionEnd());
        assertTrue(icon.isActivated());
        toggle.onClick(icon);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isActivated());
    }

    @Test
    public void cancellationReleasesTheOwnersLock() {
        Mutex mutex = new Mutex();
        Object owner = new Object();
        assertTrue(mutex.tryLock(owner));
        // Cancelling the variant that holds a waiter for the owner releases the owner's lock, so
        // the owner can take it again.
        new ConnectivityCheckHandler(mutex, 2, new MutexWaiter(owner)).invoke(new CancellationException());
        assertTrue(mutex.tryLock(owner));
        // The variant that holds the owner directly also releases on cancellation, leaving the
        // lock free for a different owner.
        new ConnectivityCheckHandler(mutex, 3, owner).invoke(new CancellationException());
        assertTrue(mutex.tryLock("next"));
    }
}
