package galnorex

import app.booking.state3.FeedBlockState

// Ten loading placeholders shown until the first page arrives.
internal val placeholders = (0..9).map { FeedBlockState.Item.Loading }
