package app.media.gallery;

import g.a.a0;

import l.l_2;
import l.n.d;
import l.n.j.a.e;
import l.n.j.a.h_2;
import l.q.b.p;
import l.q.c.g_2;

/**
 * Appends one page of VideoFragment.allVideos to visibleVideos, starting at index page - 1.
 */
@e(
        c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.media_files_fragment.VideoFragment$Companion$LoadNextItems$doInBackground$2",
        f = "VideoFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadNextVideosTask extends h_2 implements p<a0, d<? super String>, Object> {
    public final VideoLoadScope scope;

    public LoadNextVideosTask(VideoLoadScope scope, d completion) {
        super(2, completion);
        this.scope = scope;
    }

    @Override
    public final Object g(Object result) {
        c.h.a.a.Z(result);
        // VideoLoadScope also holds the fragment strongly, so this reference stays set while the
        // scope is reachable.
        VideoFragment videoFragment = this.scope.fragmentRef.get();
        int i = this.scope.page - 1;
        g_2.c(videoFragment);
        // Example: page 51 with pageSize 50 copies indexes 50 through 100, which is 51 items.
        // Indexes at or past allVideos.size() are skipped.
        int end = videoFragment.pageSize + i;
        // Copies the next page from the full list, bounds included.
        for (; i - 1 < end; ++i) {
            VideoFragment companionRef = VideoFragment.companion;
            if (i < VideoFragment.allVideos.size()) {
                videoFragment.visibleVideos.add(VideoFragment.allVideos.get(i));
            }
        }

        return "SomeResult";
    }

    @Override
    public final d<l_2> d(Object value, d<?> completion) {
        g_2.e(completion, "completion");
        return (d)(new LoadNextVideosTask(this.scope, completion));
    }

    // Does the same copy as g directly, without creating a new task.
    @Override
    public final Object c(Object value, Object continuation) {
        d completion = (d) continuation;
        g_2.e(completion, "completion");
        VideoLoadScope scope = this.scope;
        completion.getContext();
        c.h.a.a.Z(l_2.a);
        VideoFragment videoFragment = scope.fragmentRef.get();
        int i = scope.page - 1;
        g_2.c(videoFragment);
        int end = videoFragment.pageSize + i;
        for (; i - 1 < end; ++i) {
            VideoFragment companionRef = VideoFragment.companion;
            if (i < VideoFragment.allVideos.size()) {
                videoFragment.visibleVideos.add(VideoFragment.allVideos.get(i));
            }
        }

        return "SomeResult";
    }
}
