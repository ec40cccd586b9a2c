package com.briverex.ticker.api.utils
