// Stand-in for Matisse (com.zhihu.matisse), not served by any registry here; written from its callers.
// The platform picker draws its own thumbnails, so the engine has nothing to do.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
