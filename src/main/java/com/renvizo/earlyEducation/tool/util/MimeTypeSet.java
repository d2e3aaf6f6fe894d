/*
 * A HashSet of Matisse MimeType values with no added behavior.
 */
package com.renvizo.earlyEducation.tool.util;

import com.zhihu.matisse.MimeType;

import java.util.HashSet;

class MimeTypeSet extends HashSet<MimeType> {
}
