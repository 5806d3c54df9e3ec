{"code":0,"msg":"ok","data":[
{"icon":"http://api.images.example/img/tool.png","title":"二十四节气","url":"二十四节气"},
{"icon":"http://api.images.example/img/tool.png","title":"节日大全","url":"节日大全"},
{"icon":"http://api.images.example/img/tool.png","title":"使用帮助","url":"https://calendar-api.example/page/help.html"}]}
