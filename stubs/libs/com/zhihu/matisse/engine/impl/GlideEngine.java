// Stand-in for Matisse 0.5.x (not served): the Glide-backed engine; see ImageEngine (the system picker draws its own
// thumbnails, so the stand-in asks nothing of it).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
