package com.jallenia.clear.ui.adapter

/** Space px above every item: config's CustomDecoration with only its top. */
typealias SpaceItemDecorationTop = com.jallenia.clear.config.CustomDecoration
