/*
 * Coroutine body behind the open-mod button. It turns the downloaded file path held by the view
 * model into a content URI from FileProvider and asks the system to view it. If the path is still
 * null, the click is only logged and nothing opens. The body does not suspend, and invoke returns
 * its result directly.
 */
package download;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.torravik.mods.minecraft.texture_pack.R;
import com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment$onViewCreated$6$1", f = "DownloadProcessFragment.kt", l = {}, m = "invokeSuspend")
public final class OpenModCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadProcessFragment fragment;
    public OpenModCoroutine(DownloadProcessFragment downloadProcessFragment, Continuation<? super OpenModCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = downloadProcessFragment;
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        return new OpenModCoroutine(this.fragment, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenModCoroutine(this.fragment, (Continuation) continuation);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // A null path means no finished download is known, so the method logs and returns without
        // starting any activity.
        if (this.fragment.vm.downloadPath.getValue() == null) {
            Log.e("ModItemFragment", "downloadPath is null when user clicked open mod button");
            return Unit.INSTANCE;
        }
        // The authority comes from a string resource and must match the FileProvider declared for
        // the app. The file must lie in a directory that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this.fragment.requireActivity(), this.fragment.getString(R.string.file_provider_authority), new File((String) this.fragment.vm.downloadPath.getValue()));
        // Read access is granted here to this app's own package.
        this.fragment.requireActivity().grantUriPermission(this.fragment.requireActivity().getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Objects.requireNonNull(this.fragment);
        Intent intent = new Intent("android.intent.action.VIEW");
        // A wildcard MIME type leaves the choice of handling app open. The same flag grants
        // read access to whichever app receives the URI.
        intent.setDataAndType(uri, "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // startActivity throws ActivityNotFoundException if no installed app can handle the view
        // intent.
        this.fragment.requireActivity().startActivity(intent);
        return Unit.INSTANCE;
    }
}
