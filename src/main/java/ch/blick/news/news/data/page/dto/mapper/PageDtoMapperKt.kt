package ch.blick.news.news.data.page.dto.mapper
