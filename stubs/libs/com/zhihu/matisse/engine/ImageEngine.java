// Stand-in for Matisse 0.5.x (not served): the thumbnail loader a selection is built with. The stand-in picks
// through the system's picker, which draws its own thumbnails, so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
